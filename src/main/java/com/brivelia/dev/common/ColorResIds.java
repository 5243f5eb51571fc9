/*
 * Maps color names to fixed int constants in a final class with no methods, so other code can name
 * a color instead of writing the number.
 */
package com.brivelia.dev.common;

public final class ColorResIds {

	/**
	 * Values are not assigned in declaration order, so don't infer one field's value from its
	 * neighbours; each value appears only once in this class.
	 */
	public static final int alpha_color = 2131230747;
	public static final int black = 2131230728;
	public static final int blue = 2131230726;
	public static final int brown = 2131230721;
	public static final int coler_transparen_40 = 2131230725;
	public static final int color_player_coming = 2131230753;
	public static final int color_player_next = 2131230752;
	public static final int color_player_playing = 2131230751;
	public static final int color_player_recommend = 2131230754;
	public static final int dark_blue = 2131230727;
	public static final int dialog_background = 2131230724;
	public static final int global_record = 2131230749;
	public static final int global_text = 2131230748;
	public static final int gren = 2131230731;
	public static final int grey = 2131230729;
	public static final int grey_white = 2131230723;
	public static final int input_key_result = 2131230746;
	public static final int light_grey = 2131230722;
	public static final int red = 2131230730;
	public static final int text_custom_dialog_title = 2131230744;
	public static final int white = 2131230750;
    /**
     * As compile-time constants these are inlined into the classes that read them, so any change
     * here also needs those classes rebuilt to take effect.
     */
    public static final int default_title_indicator_footer_color = 2131230755;

    /**
     * The selected color's value sits one above the text color declared below it, so the three
     * indicator constants are not in ascending order as listed.
     */
    public static final int default_title_indicator_selected_color = 2131230757;

    public static final int default_title_indicator_text_color = 2131230756;

    public static final int live_update_text_color = 2131230779;
    public static final int menu_divider = 2131230733;
    public static final int menu_item_pressed = 2131230732;
    public static final int music_item_bg_pressed = 2131230739;
    public static final int page_memo_management_bg = 2131230735;
    public static final int page_memo_management_header = 2131230734;
    public static final int state_focused = 2131230738;
    public static final int state_pressed = 2131230737;
    public static final int state_selected = 2131230736;
    public static final int text_focus = 2131230742;
    public static final int text_memo_management_header = 2131230743;
    public static final int text_stock_name = 2131230740;
    public static final int title_bg = 2131230741;
	public static final int update_text_color = 2131230783;
	public static final int weather_focused_bg = 2131230745;
}
