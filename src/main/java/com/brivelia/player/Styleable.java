/*
 * Constant tables for custom view attributes. Each int[] lists the numeric ids for one view in
 * ascending numeric order, and each constant named Array_attr gives that attribute's position in
 * the array with the same prefix. The constants are plain values tied to nothing at runtime, so
 * any change to an array's order or length must be matched in its index constants.
 */
package com.brivelia.player;

public final class Styleable {
	/**
	 * HAbsListView indexes run 0 to 6 across its seven entries, so cacheColorHint at 4 is the
	 * fifth id.
	 */
	public static final int HAbsListView_cacheColorHint = 4;
	public static final int HAbsListView_drawSelectorOnTop = 0;
	public static final int HAbsListView_fastScrollEnabled = 5;
	public static final int HAbsListView_listSelector = 1;
	public static final int HAbsListView_scrollingCache = 2;
	public static final int HAbsListView_smoothScrollbar = 6;
	public static final int HAbsListView_textFilterEnabled = 3;
	/**
	 * HListView has six entries, indexed 0 to 5 from entries to headerDividersEnabled.
	 */
	public static final int HListView_choiceMode = 3;
	public static final int HListView_divider = 1;
	public static final int HListView_dividerWidth = 2;
	public static final int HListView_entries = 0;
	public static final int HListView_footerDividersEnabled = 4;
	public static final int HListView_headerDividersEnabled = 5;
  /**
   * Each single-entry array below pairs with one constant at index 0.
   */
  public static final int ImageView_autoFitXY = 0;
  public static final int PageScrollGridView_numRows = 0;
  public static final int RecommendView_image = 2;
  public static final int RecommendView_label = 1;
  public static final int RecommendView_noLabel = 3;
  public static final int RecommendView_title = 0;
  /**
   * android_scaleType is at 0 because its id is the smallest of the six in RoundedImageView; the
   * others follow at 1 to 5.
   */
  public static final int RoundedImageView_android_scaleType = 0;
  public static final int RoundedImageView_border_color = 3;
  public static final int RoundedImageView_border_width = 2;
  public static final int RoundedImageView_corner_radius = 1;
  public static final int RoundedImageView_mutate_background = 4;
  public static final int RoundedImageView_oval = 5;
  public static final int ShadowImageView_definition = 0;
  public static final int ShadowImageView_mark = 1;
  public static final int VST_AUTO_FIT_enabled_auto_fit = 0;
  public static final int VST_IMG_ANIMATION_show_animation = 0;
  public static final int VST_IMG_BACKGROUND_auto_background = 0;
  public static final int VST_IMG_SRC_auto_src = 0;
  /**
   * Positions follow array order, not declaration order: Right is 2 and Top is 1, so Left, Top,
   * Right and Bottom read as 0, 1, 2 and 3.
   */
  public static final int VST_TEXTVIEW_DRAWABLE_auto_drawableLeft = 0;
  public static final int VST_TEXTVIEW_DRAWABLE_auto_drawableRight = 2;
  public static final int VST_TEXTVIEW_DRAWABLE_auto_drawableTop = 1; 
  public static final int VST_TEXTVIEW_DRAWABLE_auto_drawableBottom = 3;
	/**
	 * AbsHListView holds eight ids, and the two hlv_ attributes take the last positions, 6 and 7,
	 * after the six android_ ones.
	 */
	public static final int AbsHListView_android_cacheColorHint = 3;
	public static final int AbsHListView_android_choiceMode = 4;
	public static final int AbsHListView_android_drawSelectorOnTop = 1;
	public static final int AbsHListView_android_listSelector = 0;
	public static final int AbsHListView_android_scrollingCache = 2;
	public static final int AbsHListView_android_smoothScrollbar = 5;
	public static final int AbsHListView_hlv_stackFromRight = 6;
	public static final int AbsHListView_hlv_transcriptMode = 7;
  /**
   * VstTextClock uses positions 0 to 2 of its three-entry array.
   */
  public static final int VstNetStatusView_maxWifiLevel = 0;
  public static final int VstTextClock_format12Hour = 0;
  public static final int VstTextClock_format24Hour = 1;
  public static final int VstTextClock_timeZone = 2;
	/**
	 * Widget's twelve entries run from ratioWidth at 0 to showBord at 11, so showBord is the last
	 * id in Widget.
	 */
	public static final int Widget_focusScale = 6;
	public static final int Widget_focusScaleDuration = 7;
	public static final int Widget_ratioHeight = 1;
	public static final int Widget_ratioLeft = 2;
	public static final int Widget_ratioTop = 3;
	public static final int Widget_ratioWidth = 0;
	public static final int Widget_ratioX = 4;
	public static final int Widget_ratioY = 5;
	public static final int Widget_showBord = 11;
	public static final int Widget_shadowDrawable = 8;
	public static final int Widget_shadowRatioHeight = 10;
	public static final int Widget_shadowRatioWidth = 9;
	/**
	 * The arrays come after all index constants, and each array's length bounds the indexes
	 * declared for it above.
	 */
	public static final int[] AbsHListView = {16843003, 16843004, 16843006, 16843009, 16843051, 16843313, 2130772022, 2130772023};
	public static final int[] HAbsListView = {2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015};
	public static final int[] HListView = {2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021};
  public static final int[] ImageView = { 2130772004 };
  public static final int[] PageScrollGridView = { 2130771976 };
  public static final int[] RecommendView = { 2130771968, 2130771969, 2130771970, 2130771971 };
  public static final int[] RoundedImageView = { 16843037, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993 };
  public static final int[] ShadowImageView = { 2130771994, 2130771995 };
  public static final int[] VST_AUTO_FIT = { 2130771996 };
  public static final int[] VST_IMG_ANIMATION = { 2130771997 };
  public static final int[] VST_IMG_BACKGROUND = { 2130771999 };
  public static final int[] VST_IMG_SRC = { 2130771998 };
  public static final int[] VST_TEXTVIEW_DRAWABLE = { 2130772000, 2130772001, 2130772002, 2130772003 };
  public static final int[] VstNetStatusView = { 2130771975 };
  public static final int[] VstTextClock = { 2130771972, 2130771973, 2130771974 };
	public static final int[] Widget = { 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988 };
}
