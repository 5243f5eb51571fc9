/*
 * Named int constants; AppBaseTheme and AppTheme are written in hexadecimal, the rest in decimal,
 * and Java inlines each value into its callers.
 */
package com.brivelia.dev.common;

public final class StyleIds {

	public static final int AppBaseTheme = 0x7f0b0000;
	public static final int AppTheme = 0x7f0b0001;
	public static final int MicrophoneVoiceDialog=2131427331;
	public static final int global_text=2131427332;
	public static final int upgradDialog_common=2131427330;
	
	public static final int voice_dialog=2131427334;
    public static final int ani_voice_dialog=2131427333;
}
