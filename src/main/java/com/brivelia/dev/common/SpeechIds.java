/*
 * Five named int constants with consecutive hexadecimal values, each inlined by Java into the
 * classes that read it.
 */
package com.brivelia.dev.common;

public final class SpeechIds {
	
	public final static int bdspeech_recognition_cancel = 0x7f070000;

	public final static int bdspeech_recognition_error = 0x7f070001;

	public final static int bdspeech_recognition_start =  0x7f070002;

	public final static int bdspeech_recognition_success = 0x7f070003;

	public final static int bdspeech_speech_end = 0x7f070004;	
}
