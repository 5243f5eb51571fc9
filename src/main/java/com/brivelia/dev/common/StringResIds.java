/*
 * Gives fixed int constants for named text entries; the three numbered contact-name entries take
 * consecutive values, and all are inlined into callers at compile time.
 */
package com.brivelia.dev.common;

public final class StringResIds {

	public static final int input_key_guide = 2131492868;
	public static final int knowledge_stage_call_contact_name_no_input_1 = 2131492864;
	public static final int knowledge_stage_call_contact_name_no_input_2 = 2131492865;
	public static final int knowledge_stage_call_contact_name_no_input_3 = 2131492866;
	public static final int knowledge_stage_help = 2131492867;
	public static final int screen_saver_title = 2131492869;
	public static final int video_type = 2131492870;
}
