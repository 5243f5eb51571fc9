/*
 * Attribute tables for custom views, laid out like Android's generated styleable class. Each int[]
 * lists attribute ids. Each Name_attr constant is the position of that attribute within the array
 * of the same prefix, so the array can be passed when obtaining styled attributes and the constant
 * picks the value from the result.
 */
package com.brivelia.games;

public final class Styleable {
    /**
     * Constants are declared in name order, but their values follow array order. For example,
     * listSelector is 0 and cacheColorHint is 3.
     */
    public static final int AbsHListView_android_cacheColorHint = 3;
    public static final int AbsHListView_android_choiceMode = 4;
    public static final int AbsHListView_android_drawSelectorOnTop = 1;
    public static final int AbsHListView_android_listSelector = 0;
    public static final int AbsHListView_android_scrollingCache = 2;
    public static final int AbsHListView_android_smoothScrollbar = 5;
    /**
     * The two hlv_ attributes come after the six android_ ones, at positions 6 and 7.
     */
    public static final int AbsHListView_hlv_stackFromRight = 6;
    public static final int AbsHListView_hlv_transcriptMode = 7;
    /**
     * Eight entries, matched by constants 0 to 7. Inserting an id in the middle means renumbering
     * every constant after it.
     */
    public static final int[] AbsHListView = new int[]{16843003, 16843004, 16843006, 16843009, 16843051, 16843313, 2130772022, 2130772023};
    /**
     * Several names repeat from AbsHListView at other positions; cacheColorHint is 4 here and 3
     * there. Each index is therefore valid only with its own array.
     */
    public static final int HAbsListView_cacheColorHint = 4;
    public static final int HAbsListView_drawSelectorOnTop = 0;
    public static final int HAbsListView_fastScrollEnabled = 5;
    public static final int HAbsListView_listSelector = 1;
    public static final int HAbsListView_scrollingCache = 2;
    public static final int HAbsListView_smoothScrollbar = 6;
    public static final int HAbsListView_textFilterEnabled = 3;
    /**
     * Seven entries, matched by constants 0 to 6.
     */
    public static final int[] HAbsListView = new int[]{2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015};
    public static final int HListView_choiceMode = 3;
    public static final int HListView_divider = 1;
    public static final int HListView_dividerWidth = 2;
    public static final int HListView_entries = 0;
    public static final int HListView_footerDividersEnabled = 4;
    public static final int HListView_headerDividersEnabled = 5;
    /**
     * Six entries in this order: entries, divider, dividerWidth, choiceMode, then the footer and
     * header divider flags.
     */
    public static final int[] HListView = new int[]{2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021};
    public static final int ImageView_autoFitXY = 0;
    /**
     * Single-attribute tables like this one are read with index 0.
     */
    public static final int[] ImageView = new int[]{2130772004};
    public static final int PageScrollGridView_numRows = 0;
    public static final int[] PageScrollGridView = new int[]{2130771976};
    public static final int RecommendView_image = 2;
    public static final int RecommendView_label = 1;
    public static final int RecommendView_noLabel = 3;
    public static final int RecommendView_title = 0;
    /**
     * Four entries: title, label, image and noLabel at positions 0 to 3.
     */
    public static final int[] RecommendView = new int[]{2130771968, 2130771969, 2130771970, 2130771971};
    public static final int RoundedImageView_android_scaleType = 0;
    public static final int RoundedImageView_border_color = 3;
    public static final int RoundedImageView_border_width = 2;
    public static final int RoundedImageView_corner_radius = 1;
    public static final int RoundedImageView_mutate_background = 4;
    public static final int RoundedImageView_oval = 5;
    /**
     * The scaleType attribute comes first, ahead of the five custom attributes at positions 1 to
     * 5.
     */
    public static final int[] RoundedImageView = new int[]{16843037, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993};
    public static final int ShadowImageView_definition = 0;
    public static final int ShadowImageView_mark = 1;
    public static final int[] ShadowImageView = new int[]{2130771994, 2130771995};
    public static final int VST_AUTO_FIT_enabled_auto_fit = 0;
    /**
     * Each VST_ table holds one attribute, except VST_TEXTVIEW_DRAWABLE, whose four positions run
     * left, top, right, bottom.
     */
    public static final int[] VST_AUTO_FIT = new int[]{2130771996};
    public static final int VST_IMG_ANIMATION_show_animation = 0;
    public static final int[] VST_IMG_ANIMATION = new int[]{2130771997};
    public static final int VST_IMG_BACKGROUND_auto_background = 0;
    public static final int[] VST_IMG_BACKGROUND = new int[]{2130771999};
    public static final int VST_IMG_SRC_auto_src = 0;
    public static final int[] VST_IMG_SRC = new int[]{2130771998};
    public static final int VST_TEXTVIEW_DRAWABLE_auto_drawableBottom = 3;
    public static final int VST_TEXTVIEW_DRAWABLE_auto_drawableLeft = 0;
    public static final int VST_TEXTVIEW_DRAWABLE_auto_drawableRight = 2;
    public static final int VST_TEXTVIEW_DRAWABLE_auto_drawableTop = 1;
    public static final int[] VST_TEXTVIEW_DRAWABLE = new int[]{2130772000, 2130772001, 2130772002, 2130772003};
    public static final int VstNetStatusView_maxWifiLevel = 0;
    public static final int[] VstNetStatusView = new int[]{2130771975};
    public static final int VstTextClock_format12Hour = 0;
    public static final int VstTextClock_format24Hour = 1;
    public static final int VstTextClock_timeZone = 2;
    /**
     * Three entries: 12-hour format, 24-hour format and time zone.
     */
    public static final int[] VstTextClock = new int[]{2130771972, 2130771973, 2130771974};
    /**
     * The twelve Widget constants cover 0 to 11 with no gaps. The ratio width, height, left and
     * top come first, followed by ratioX, ratioY, focus scaling, shadow settings and showBord.
     */
    public static final int Widget_focusScale = 6;
    public static final int Widget_focusScaleDuration = 7;
    public static final int Widget_ratioHeight = 1;
    public static final int Widget_ratioLeft = 2;
    public static final int Widget_ratioTop = 3;
    public static final int Widget_ratioWidth = 0;
    public static final int Widget_ratioX = 4;
    public static final int Widget_ratioY = 5;
    public static final int Widget_shadowDrawable = 8;
    public static final int Widget_shadowRatioHeight = 10;
    public static final int Widget_shadowRatioWidth = 9;
    public static final int Widget_showBord = 11;
    /**
     * Twelve ids, so valid Widget indices run from 0 through 11.
     */
    public static final int[] Widget = new int[]{2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988};
}
