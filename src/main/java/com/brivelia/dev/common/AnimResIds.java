/*
 * Holds a fixed set of named int constants, one per animation name, in a final class so other code
 * can refer to them by name; the class has no behaviour of its own.
 */
package com.brivelia.dev.common;

public final class AnimResIds {

	/**
	 * Every field is a compile-time constant, so javac copies its value into each class that reads
	 * it; changing a value here only takes effect in those callers after they are recompiled too.
	 */
	public static final int activity_in = 2131034112;
	public static final int activity_out = 2131034113;
	public static final int alpha_action = 2131034114;
	public static final int bottom_in = 2131034131;
	public static final int global_voice_alpha_all = 2131034140;
	public static final int global_voice_alpha_half = 2131034141;
	public static final int global_voice_alpha_in = 2131034142;
	public static final int global_voice_alpha_out = 2131034143;
	public static final int global_voice_down_in = 2131034144;
	public static final int global_voice_down_in2 = 2131034145;
	public static final int global_voice_downtoup_in = 2131034146;
	public static final int global_voice_right_in = 2131034147;
	public static final int global_voice_scale_in = 2131034148;
	public static final int notice_left_in_with_alpha = 2131034156;
	public static final int notice_left_out_with_alpha = 2131034157;
	public static final int notice_round_dismiss_alpha_scale = 2131034158;
	public static final int rotate_sacnner = 2131034163;
	public static final int screen_left_out = 2131034170;
	public static final int screen_right_in = 2131034171;
	public static final int top_out = 2131034182;
	public static final int voice_alpha_in = 2131034209;
	public static final int voice_alpha_out = 2131034210;
}
