/*
 * Maps each drawable name to a fixed int identifier, one public static final int per drawable,
 * with nothing computed at run time. The 301 values rise strictly in declaration order, which is
 * also name order, from 2130837504 to 2130837874. None of them equals a value in ColorResources,
 * whose smallest is 2131230720. Because every field is a compile-time constant, reading classes
 * embed the literal when compiled, and the values can serve as case labels in a switch.
 */
package com.brivelia.player;

/**
 * drawable resource index
 */
public final class DrawableResources {
    /**
     * activity_bg holds the smallest value; the span up to xuanji_item_sel is 2130837874 -
     * 2130837504 + 1 = 371 numbers, of which 301 are used here and 70 are skipped.
     */
    public static final int activity_bg = 2130837504;
    public static final int activity_in = 2130837505;
    public static final int activity_out = 2130837506;
    public static final int anim_tag_loding = 2130837507;
    public static final int arrow_left = 2130837508;
    public static final int arrow_right = 2130837509;
    public static final int bg_bl_record_under = 2130837510;
    public static final int bg_black = 2130837511;
    public static final int bg_button_more = 2130837512;
    public static final int bg_film_button = 2130837513;
    public static final int bg_focus = 2130837514;
    public static final int bg_gengxin_mohu = 2130837515;
    /**
     * The first gap: bg_gengxin_mohu is 2130837515 and bg_interact_option jumps to 2130837520, so
     * 2130837516 through 2130837519 belong to no field of this class.
     */
    public static final int bg_interact_option = 2130837520;
    public static final int bg_line = 2130837521;
    /**
     * The three numbered progress entries and their _nor variant take four consecutive values,
     * 2130837522 to 2130837525, matching their name order.
     */
    public static final int bg_liv_progress = 2130837522;
    public static final int bg_liv_progress2 = 2130837523;
    public static final int bg_liv_progress3 = 2130837524;
    public static final int bg_liv_progress_nor = 2130837525;
    public static final int bg_live_update_btn = 2130837526;
    public static final int bg_live_yellow_big = 2130837527;
    public static final int bg_loading_platform = 2130837528;
    public static final int bg_lottery_shadow = 2130837529;
    public static final int bg_mask = 2130837530;
    public static final int bg_menu = 2130837531;
    /**
     * The five bg_menu_ entries after bg_menu, from bg_menu_arrow to bg_menu_wheel, take
     * consecutive values 2130837532 to 2130837536, right after bg_menu itself at 2130837531.
     */
    public static final int bg_menu_arrow = 2130837532;
    public static final int bg_menu_radio = 2130837533;
    public static final int bg_menu_touch = 2130837534;
    public static final int bg_menu_touch_t = 2130837535;
    public static final int bg_menu_wheel = 2130837536;
    public static final int bg_notice_logo = 2130837537;
    public static final int bg_poster = 2130837538;
    public static final int bg_read = 2130837539;
    public static final int bg_recommend_login = 2130837540;
    public static final int bg_recommend_record = 2130837541;
    public static final int bg_recommend_search = 2130837542;
    public static final int bg_recommend_text = 2130837543;
    public static final int bg_search_detail = 2130837544;
    public static final int bg_search_detail_selected = 2130837545;
    public static final int bg_search_pic_default = 2130837546;
    public static final int bg_search_star_selected = 2130837547;
    /**
     * The seek backgrounds sit in name order: bg_seek_controller, bg_seek_quality and bg_seek_time
     * take 2130837548 to 2130837550, then bg_seekbar_background and bg_seekbar_progress take
     * 2130837551 and 2130837552.
     */
    public static final int bg_seek_controller = 2130837548;
    public static final int bg_seek_quality = 2130837549;
    public static final int bg_seek_time = 2130837550;
    public static final int bg_seekbar_background = 2130837551;
    public static final int bg_seekbar_progress = 2130837552;
    public static final int bg_sel_radio = 2130837553;
    public static final int bg_sel_vol_seek = 2130837554;
    public static final int bg_set_select_normal = 2130837555;
    public static final int bg_sets_item_progress = 2130837556;
    public static final int bg_shadow = 2130837557;
    /**
     * bg_shadow is 2130837557 and bg_sport_epg_item is 2130837559, leaving 2130837558 unused;
     * similar single skips follow after bg_vod_filter_grid, buffering_rotate and custom_dialog_bg.
     */
    public static final int bg_sport_epg_item = 2130837559;
    public static final int bg_stroy = 2130837560;
    public static final int bg_update_btn = 2130837561;
    public static final int bg_vod_filter_grid = 2130837562;
    public static final int bg_vst_loading = 2130837564;
    public static final int border1 = 2130837565;
    public static final int border_3 = 2130837566;
    public static final int bottom_layout_bg = 2130837567;
    public static final int buffering_rotate = 2130837568;
    public static final int close_icon = 2130837570;
    public static final int custom_dialog_bg = 2130837571;
    /**
     * dialog_microphone_bg and dialog_microphone_bg_bak are separate fields, 2130837573 and
     * 2130837574; code selects one or the other only by which name it references.
     */
    public static final int dialog_microphone_bg = 2130837573;
    public static final int dialog_microphone_bg_bak = 2130837574;
    public static final int divider = 2130837575;
    public static final int edit_fav_selector_color = 2130837576;
    public static final int empty = 2130837577;
    public static final int exit_bg = 2130837578;
    public static final int focus_border = 2130837579;
    public static final int focus_record = 2130837580;
    /**
     * The nine global_voice_ entries run without a break from 2130837581 to 2130837589; under name
     * ordering global_voice_down_in2 sits after global_voice_down_in and before
     * global_voice_downtoup_in.
     */
    public static final int global_voice_alpha_all = 2130837581;
    public static final int global_voice_alpha_half = 2130837582;
    public static final int global_voice_alpha_in = 2130837583;
    public static final int global_voice_alpha_out = 2130837584;
    public static final int global_voice_down_in = 2130837585;
    public static final int global_voice_down_in2 = 2130837586;
    public static final int global_voice_downtoup_in = 2130837587;
    public static final int global_voice_right_in = 2130837588;
    public static final int global_voice_scale_in = 2130837589;
    /**
     * A five-number gap precedes this entry: global_voice_scale_in ends at 2130837589 and
     * hire_selectpr_1 starts at 2130837595.
     */
    public static final int hire_selectpr_1 = 2130837595;
    public static final int hire_selectpr_2 = 2130837596;
    public static final int home_shadow = 2130837597;
    public static final int hud_bg_black = 2130837598;
    public static final int huibo_icon = 2130837599;
    /**
     * Seven numbers, 2130837600 to 2130837606, are skipped between huibo_icon at 2130837599 and
     * this entry.
     */
    public static final int ic_app_defualt = 2130837607;
    public static final int ic_content_view_bg = 2130837608;
    public static final int ic_content_view_body_bg = 2130837609;
    public static final int ic_focus = 2130837610;
    /**
     * 2130837611 is skipped between ic_focus at 2130837610 and this entry.
     */
    public static final int ic_gengxin_button = 2130837612;
    public static final int ic_gengxin_button_focus = 2130837613;
    public static final int ic_gengxin_huojian = 2130837614;
    public static final int ic_gengxin_logo = 2130837615;
    /**
     * The largest gap in the class lies here: ic_gengxin_logo is 2130837615 and ic_horizontal_line
     * is 2130837645, so the 29 values in between are unused.
     */
    public static final int ic_horizontal_line = 2130837645;
    public static final int ic_live_update = 2130837646;
    public static final int ic_live_update_nor = 2130837647;
    public static final int ic_nonius720 = 2130837648;
    public static final int ic_pause = 2130837649;
    public static final int ic_pause_1 = 2130837650;
    /**
     * The 29 platform icons occupy the unbroken run 2130837651 to 2130837679; under name ordering
     * numeric suffixes sort as text, so ic_platform_163 precedes ic_platform_56.
     */
    public static final int ic_platform_163 = 2130837651;
    public static final int ic_platform_56 = 2130837652;
    public static final int ic_platform_acfun = 2130837653;
    public static final int ic_platform_baidu = 2130837654;
    public static final int ic_platform_baofeng = 2130837655;
    public static final int ic_platform_bilibili = 2130837656;
    public static final int ic_platform_cntv = 2130837657;
    public static final int ic_platform_dianlv = 2130837658;
    public static final int ic_platform_funshion = 2130837659;
    public static final int ic_platform_ifeng = 2130837660;
    public static final int ic_platform_imgo = 2130837661;
    public static final int ic_platform_iqiyi = 2130837662;
    public static final int ic_platform_ku6 = 2130837663;
    public static final int ic_platform_letv = 2130837664;
    public static final int ic_platform_m1905 = 2130837665;
    public static final int ic_platform_other = 2130837666;
    public static final int ic_platform_pps = 2130837667;
    public static final int ic_platform_pptv = 2130837668;
    public static final int ic_platform_sina = 2130837669;
    public static final int ic_platform_sohu = 2130837670;
    public static final int ic_platform_tencent = 2130837671;
    public static final int ic_platform_tudou = 2130837672;
    public static final int ic_platform_tv189 = 2130837673;
    public static final int ic_platform_umi = 2130837674;
    public static final int ic_platform_vst = 2130837675;
    public static final int ic_platform_wasu = 2130837676;
    public static final int ic_platform_xunlei = 2130837677;
    public static final int ic_platform_yinyuetai = 2130837678;
    public static final int ic_platform_youku = 2130837679;
    public static final int ic_playlog = 2130837680;
    public static final int ic_recommend = 2130837681;
    public static final int ic_rem_new = 2130837682;
    public static final int ic_rocket = 2130837683;
    public static final int ic_seekbackward = 2130837684;
    public static final int ic_seekforward = 2130837685;
    public static final int ic_shoushi1 = 2130837686;
    public static final int ic_shoushi2 = 2130837687;
    public static final int ic_shoushi3 = 2130837688;
    public static final int ic_special_time_focus = 2130837689;
    public static final int ic_special_time_normal = 2130837690;
    public static final int ic_star_search = 2130837691;
    /**
     * The seven ic_ti_ entries, 2130837692 to 2130837698, are ordered by suffix text, so
     * ic_ti_zuoyou comes last at 2130837698.
     */
    public static final int ic_ti_caidan = 2130837692;
    public static final int ic_ti_left = 2130837693;
    public static final int ic_ti_ok = 2130837694;
    public static final int ic_ti_right = 2130837695;
    public static final int ic_ti_shang = 2130837696;
    public static final int ic_ti_xia = 2130837697;
    public static final int ic_ti_zuoyou = 2130837698;
    /**
     * The ic_tips_ entries run from 2130837699 to 2130837708 in name order, which places the three
     * numbered juxing entries before the tishi ones and ic_tips_yuan last.
     */
    public static final int ic_tips_guanghuan = 2130837699;
    public static final int ic_tips_juxing1 = 2130837700;
    public static final int ic_tips_juxing2 = 2130837701;
    public static final int ic_tips_juxing3 = 2130837702;
    public static final int ic_tips_tishi_left = 2130837703;
    public static final int ic_tips_tishi_mid = 2130837704;
    public static final int ic_tips_tishi_right = 2130837705;
    public static final int ic_tips_tishi_yuan = 2130837706;
    public static final int ic_tips_vst = 2130837707;
    public static final int ic_tips_yuan = 2130837708;
    public static final int ic_voice_attention = 2130837709;
    public static final int ic_voice_current_bg = 2130837710;
    public static final int ic_voice_default = 2130837711;
    public static final int ic_voice_default_current = 2130837712;
    public static final int ic_voice_loading = 2130837713;
    public static final int ic_voice_shadow = 2130837714;
    public static final int ic_voice_shadow2 = 2130837715;
    public static final int ic_voice_speaking = 2130837716;
    /**
     * The ten volume entries are numbered with two digits, 01 to 10, so name order matches numeric
     * order and the values step by one from 2130837717 to 2130837726; with a one-digit suffix, 10
     * would have sorted ahead of 2.
     */
    public static final int ic_voice_volume01 = 2130837717;
    public static final int ic_voice_volume02 = 2130837718;
    public static final int ic_voice_volume03 = 2130837719;
    public static final int ic_voice_volume04 = 2130837720;
    public static final int ic_voice_volume05 = 2130837721;
    public static final int ic_voice_volume06 = 2130837722;
    public static final int ic_voice_volume07 = 2130837723;
    public static final int ic_voice_volume08 = 2130837724;
    public static final int ic_voice_volume09 = 2130837725;
    public static final int ic_voice_volume10 = 2130837726;
    /**
     * Two values, 2130837727 and 2130837728, are skipped between ic_voice_volume10 and ic_yun.
     */
    public static final int ic_yun = 2130837729;
    /**
     * Most interact_ entries come as _foc and _nor pairs, 7 pairs among 23 entries; because foc
     * sorts before nor, each _foc value is one less than its _nor partner, e.g. interact_actor_foc
     * 2130837730 and interact_actor_nor 2130837731.
     */
    public static final int interact_actor_foc = 2130837730;
    public static final int interact_actor_nor = 2130837731;
    public static final int interact_arrow_foc = 2130837732;
    public static final int interact_arrow_nor = 2130837733;
    public static final int interact_douban_foc = 2130837734;
    public static final int interact_douban_nor = 2130837735;
    public static final int interact_focus_bg_d = 2130837736;
    /**
     * interact_guess, with no suffix, sorts ahead of its _foc and _nor forms, giving 2130837737,
     * 2130837738 and 2130837739; interact_news, interact_still and interact_story follow the same
     * pattern.
     */
    public static final int interact_guess = 2130837737;
    public static final int interact_guess_foc = 2130837738;
    public static final int interact_guess_nor = 2130837739;
    public static final int interact_item_bg_1 = 2130837740;
    public static final int interact_news = 2130837741;
    public static final int interact_news_foc = 2130837742;
    public static final int interact_news_nor = 2130837743;
    public static final int interact_nor = 2130837744;
    public static final int interact_option_focus_bg = 2130837745;
    public static final int interact_remind = 2130837746;
    public static final int interact_still = 2130837747;
    public static final int interact_still_foc = 2130837748;
    public static final int interact_still_nor = 2130837749;
    public static final int interact_story = 2130837750;
    public static final int interact_story_foc = 2130837751;
    public static final int interact_story_nor = 2130837752;
    public static final int interative_focus = 2130837753;
    public static final int interative_normal = 2130837754;
    /**
     * The eleven live_ entries run unbroken from 2130837755 to 2130837765, with live_yu0 and
     * live_yu1 closing the run.
     */
    public static final int live_channel_bg = 2130837755;
    public static final int live_channel_focus = 2130837756;
    public static final int live_control_main_bufgif_9 = 2130837757;
    public static final int live_epg_future = 2130837758;
    public static final int live_epg_playing = 2130837759;
    public static final int live_epg_window_bg = 2130837760;
    public static final int live_fav_icon = 2130837761;
    public static final int live_huikan = 2130837762;
    public static final int live_live = 2130837763;
    public static final int live_yu0 = 2130837764;
    public static final int live_yu1 = 2130837765;
    public static final int lo_bg2 = 2130837766;
    public static final int lo_fold = 2130837767;
    public static final int lo_run1 = 2130837768;
    public static final int lo_run2 = 2130837769;
    public static final int load_circular_little = 2130837770;
    public static final int loading_progress_dialog = 2130837771;
    public static final int loading_rotate = 2130837772;
    public static final int loadingprogress = 2130837773;
    public static final int logo = 2130837774;
    /**
     * The constants are plain ints with no type distinction, so passing a drawable identifier
     * where a color one is expected compiles without error; only the value ranges tell them apart.
     */
    public static final int media_buffering = 2130837775;
    public static final int menu_border = 2130837776;
    public static final int menu_controller_black = 2130837777;
    public static final int menu_volume_seek_thumb = 2130837778;
    public static final int menu_wheel_bg = 2130837779;
    public static final int mic_bk = 2130837780;
    public static final int mic_bk_shadow = 2130837781;
    public static final int mic_float = 2130837782;
    public static final int mic_float_bg = 2130837783;
    public static final int mic_up = 2130837784;
    public static final int more = 2130837785;
    public static final int navigation_arrow = 2130837786;
    public static final int navigation_checked = 2130837787;
    public static final int network_status_bar_background = 2130837788;
    public static final int network_status_bar_sorry = 2130837789;
    public static final int notic = 2130837790;
    public static final int one_focus = 2130837791;
    /**
     * One value, 2130837792, is skipped between one_focus and player_change_tip_bg.
     */
    public static final int player_change_tip_bg = 2130837793;
    public static final int player_change_tip_loading = 2130837794;
    public static final int progress_loading = 2130837795;
    public static final int radio_border = 2130837796;
    public static final int radio_border1 = 2130837797;
    public static final int recognize = 2130837798;
    public static final int rotate_sacnner = 2130837799;
    public static final int seek_controller_bg = 2130837800;
    public static final int seek_tip_down = 2130837801;
    public static final int seek_tip_menu = 2130837802;
    public static final int seekbar_progres = 2130837803;
    public static final int seekbar_style = 2130837804;
    /**
     * After seekbar_style at 2130837804 the next twelve numbers, 2130837805 to 2130837816, are
     * unused before set_controller_bg.
     */
    public static final int set_controller_bg = 2130837817;
    public static final int set_down_arrow = 2130837818;
    public static final int set_playlog = 2130837819;
    public static final int set_select_child = 2130837820;
    /**
     * set_selected and set_slected are separate fields with different values, 2130837821 and
     * 2130837822, so referencing one in place of the other still compiles but selects a different
     * drawable.
     */
    public static final int set_selected = 2130837821;
    public static final int set_slected = 2130837822;
    public static final int set_up_arrow = 2130837823;
    public static final int sets_text_bg = 2130837824;
    public static final int shadow = 2130837825;
    public static final int srt_set_bg = 2130837826;
    public static final int srt_setup_bg = 2130837827;
    public static final int srt_setup_focus = 2130837828;
    /**
     * Gaps of two and one follow: 2130837829 and 2130837830 before time_drawable_bg, and
     * 2130837833 between time_label and update_thumb.
     */
    public static final int time_drawable_bg = 2130837831;
    public static final int time_label = 2130837832;
    public static final int update_thumb = 2130837834;
    public static final int update_track = 2130837835;
    /**
     * Consistent with name order, the upgrad_ entries come before upgrade_bg_layer and upgradline
     * because '_' precedes 'e' and 'l' in character order, so they take 2130837836 to 2130837843
     * ahead of 2130837844 and 2130837845.
     */
    public static final int upgrad_btn_1_foc = 2130837836;
    public static final int upgrad_button = 2130837837;
    public static final int upgrad_button_foc = 2130837838;
    public static final int upgrad_button_nor = 2130837839;
    public static final int upgrad_icon_bg_foc = 2130837840;
    public static final int upgrad_icon_bg_nor = 2130837841;
    public static final int upgrad_point = 2130837842;
    public static final int upgrad_progress_drawable = 2130837843;
    public static final int upgrade_bg_layer = 2130837844;
    public static final int upgradline = 2130837845;
    public static final int vertical_divider = 2130837846;
    /**
     * 2130837847 and 2130837848 are skipped between vertical_divider and vod_loading_bg; from here
     * the values step by one to the end of the class.
     */
    public static final int vod_loading_bg = 2130837849;
    /**
     * The twelve vod_touch_ entries fill 2130837850 to 2130837861 without a gap.
     */
    public static final int vod_touch_btn_checked = 2130837850;
    public static final int vod_touch_btn_unchecked = 2130837851;
    public static final int vod_touch_fav_checked = 2130837852;
    public static final int vod_touch_fav_toggle = 2130837853;
    public static final int vod_touch_fav_unchecked = 2130837854;
    public static final int vod_touch_ic_bright = 2130837855;
    public static final int vod_touch_next_icon = 2130837856;
    public static final int vod_touch_pause_icon = 2130837857;
    public static final int vod_touch_play_icon = 2130837858;
    public static final int vod_touch_radiobutton_bg = 2130837859;
    public static final int vod_touch_seek_thumb = 2130837860;
    public static final int vod_touch_voloumn = 2130837861;
    public static final int vod_type_search_filter_slide = 2130837862;
    public static final int vodloading_down = 2130837863;
    public static final int vodloading_menu = 2130837864;
    public static final int vodloading_up = 2130837865;
    public static final int voice_volume = 2130837866;
    public static final int volume = 2130837867;
    public static final int volume_mask = 2130837868;
    public static final int vst_default_1 = 2130837869;
    public static final int vst_default_radio = 2130837870;
    public static final int vst_start1 = 2130837871;
    public static final int wallpaper_1 = 2130837872;
    public static final int wheel_val = 2130837873;
    /**
     * xuanji_item_sel carries the largest value, 2130837874, still below the smallest color
     * identifier, 2131230720, so values in the two classes cannot coincide.
     */
    public static final int xuanji_item_sel = 2130837874;
}
