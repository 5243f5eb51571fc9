/*
 * States the recognition panel can show; RecognitionCallback chooses among them based on engine
 * events.
 */
package com.almefen.remote;

public enum PanelMode {
	MODE_DEFAULT,MODE_UNAVILIABLE,MODE_RECORDINGINIT,MODE_RECORDING,
    MODE_RECOGNISING,MODE_UNRECOGNISED,MODE_PROTOCAL,MODE_FINISHL,
    MODE_NO_VOICE,NETWORK_ERROR;
}
