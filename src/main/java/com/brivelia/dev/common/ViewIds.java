/*
 * Named int constants grouped by blank lines; from update_layout onward almost every value falls
 * in one unbroken run from 2131296497 to 2131296563, and only the last three lie above it. No two
 * constants share a value, and declaration order often differs from value order, so a constant's
 * position in this file says nothing about its number. All are compile-time constants inlined into
 * every class that reads them, so changing one means rebuilding those classes.
 */
package com.brivelia.dev.common;

public final class ViewIds {

	/**
	 * The first block mixes ranges: textViewIndex sits far below the others, and state_text and
	 * short_text carry values lower than the constants declared just before them.
	 */
	public static final int poster_01 = 2131296324;
	public static final int poster_02 = 2131296325;
	public static final int txt = 2131296326;
	public static final int voice_start = 2131296330;
	public static final int error_text = 2131296332;
	public static final int state_text = 2131296331;
	public static final int voice_level = 2131296333;
	public static final int voice_ring = 2131296334;
	public static final int rotate_animation = 2131296336;
	public static final int voice_bg = 2131296337;
	public static final int pop_start = 2131296338;
	public static final int center_text = 2131296339;
	public static final int short_text = 2131296335;
	public static final int textViewIndex = 2131296289;
	public static final int title = 2131296345;
	/**
	 * From update_layout through txt_tip the twenty values fill 2131296497 to 2131296516 without
	 * gaps but out of declaration order; txt_app_name holds the lowest.
	 */
	public static final int update_layout = 2131296504;
	public static final int update_title = 2131296505;
	public static final int update_scroll = 2131296506;
	public static final int llayout_top = 2131296507;
	public static final int rlayout_txt = 2131296509;
	public static final int rlayout_load = 2131296510;
	public static final int llayout_txt = 2131296511;
	public static final int img_version = 2131296503;
	public static final int txt_source = 2131296512;
	public static final int txt_app_name = 2131296497;
	public static final int txt_version = 2131296498;
	public static final int img_bg = 2131296508;
	public static final int img_run = 2131296515;
	public static final int img_loading = 2131296514;
	public static final int rlayout_right = 2131296516;
	public static final int txt_speed = 2131296513;
	public static final int txt_update_msg = 2131296499;
	public static final int btn_update = 2131296500;
	public static final int btn_cancle = 2131296501;
	public static final int txt_tip = 2131296502;

	/**
	 * The three img_rectangle constants take 2131296517 to 2131296519, directly after
	 * rlayout_right.
	 */
	public static final int img_rectangle1 = 2131296517;
	public static final int img_rectangle2 = 2131296518;

	public static final int img_rectangle3 = 2131296519;

	/**
	 * The notice constants run consecutively from 2131296520, with flipper_notice right after
	 * rlayout_notice and the four txt_notice values following in suffix order.
	 */
	public static final int rlayout_notice = 2131296520;
	public static final int flipper_notice = 2131296521;
	public static final int txt_notice1 = 2131296522;
	public static final int txt_notice2 = 2131296523;
	public static final int txt_notice3 = 2131296524;
	public static final int txt_notice4 = 2131296525;
	public static final int rlayout_left = 2131296526;
	public static final int img_round = 2131296527;
	public static final int img_ring = 2131296528;
	public static final int llayout_logo = 2131296529;
	public static final int img_notice = 2131296530;
	public static final int llayout_ok = 2131296531;
	
	public static final int img_top_line = 2131296532;
	public static final int rlayout_bottom = 2131296533;
	/**
	 * Each numbered img constant is followed at the next value by the txt constant with the same
	 * suffix, e.g. img_one1 2131296535 and txt_one1 2131296536; rows one to four hold three, two,
	 * four and four pairs, each preceded by its rlayout constant.
	 */
	public static final int rlayout_one = 2131296534;
	public static final int img_one1 = 2131296535;
	public static final int txt_one1 = 2131296536;
	public static final int img_one2 = 2131296537;
	public static final int txt_one2 = 2131296538;
	public static final int img_one3 = 2131296539;
	public static final int txt_one3 = 2131296540;
	public static final int rlayout_two = 2131296541;
	public static final int img_two1 = 2131296542;
	public static final int txt_two1 = 2131296543;
	public static final int img_two2 = 2131296544;
	public static final int txt_two2 = 2131296545;
	public static final int rlayout_three = 2131296546;
	public static final int img_three1 = 2131296547;
	public static final int txt_three1 = 2131296548;
	public static final int img_three2 = 2131296549;
	public static final int txt_three2 = 2131296550;
	public static final int img_three3 = 2131296551;
	public static final int txt_three3 = 2131296552;
	public static final int img_three4 = 2131296553;
	public static final int txt_three4 = 2131296554;
	public static final int rlayout_four = 2131296555;
	public static final int img_four1 = 2131296556;
	public static final int txt_four1 = 2131296557;
	public static final int img_four2 = 2131296558;
	public static final int txt_four2 = 2131296559;
	public static final int img_four3 = 2131296560;
	public static final int txt_four3 = 2131296561;
	public static final int img_four4 = 2131296562;
	public static final int txt_four4 = 2131296563;
	
	/**
	 * divider is declared before the two upgrad constants but has the highest value;
	 * upgrad_percentText and upgrad_progressBar take the two values just below it.
	 */
	public static final int divider = 2131296570;
	public static final int upgrad_percentText = 2131296568;
	public static final int upgrad_progressBar = 2131296569;
}
