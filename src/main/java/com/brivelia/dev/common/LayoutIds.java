/*
 * Named int constants; each is a compile-time constant, so Java copies its value into every class
 * that uses it, and changing one means recompiling those classes.
 */
package com.brivelia.dev.common;

public final class LayoutIds{

	public static final int float_window = 2130968580;
	public static final int global_float_view = 2130968581;
	public static final int global_voice = 2130968582;
	
	public static final int activity_screen_saver = 2130968576;
	public static final int ly_common_update = 2130968638;
	public static final int ly_live_update = 2130968639;
	public static final int ly_toast = 2130968640;
	public static final int ly_vst_loading = 2130968641;
	public static final int ly_vst_notice = 2130968642;
	public static final int ly_vst_tips = 2130968643;
	public static final int upgrad_download=2130968649;
	public static final int vertical_divider=2130968650;
	/**
	 * StyleIds also declares a voice_dialog with a different value, so the class prefix decides
	 * which one a reference gets.
	 */
	public static final int voice_dialog=2130968651;
}
