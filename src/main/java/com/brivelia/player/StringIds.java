/*
 * Collects ids of the generated R.string entries as public static final int fields named exactly
 * as the string resources, so callers can load text through Context.getString or
 * Resources.getString using one class. The ints are resource ids, not text. The actual string is
 * chosen at load time from the resources that match the device configuration, so the same id may
 * yield different text per locale. A field is a compile-time constant only when its R counterpart
 * is one; otherwise it is set when StringIds is initialized.
 */
package com.brivelia.player;

public final class StringIds {

	/**
	 * Passing any of these ints where a CharSequence is expected, for example by concatenating it
	 * into a String, yields the digits of the id rather than the text. Load it through getString
	 * first.
	 */
	public final static int menu_controller_item_volume_set = R.string.menu_controller_item_volume_set;
	/** 菜单按钮画面比例显示 */
	public final static int menu_controller_item_scalesize_set = R.string.menu_controller_item_scalesize_set;

	/** 菜单按钮线路清晰度显示 */
	public final static int menu_controller_item_quality_set = R.string.menu_controller_item_quality_set;
	
	/**
	 * Distinct from menu_controller_item_quality_set and the other menu_controller_item fields.
	 * Each has its own id, so comparing them tells resources apart, never their texts.
	 */
	public final static int menu_controller_item_rate_set = R.string.menu_controller_item_rate_set;

	/** 菜单按钮线路名称显示 */
	public final static int menu_controller_item_platform_set = R.string.menu_controller_item_platform_set;
	
	/** 直播线路源显示 */
	public final static int menu_controller_item_source_set = R.string.menu_controller_item_source_set;
	/**
	 * favroite is spelled as in the resource name. The field must keep that spelling for
	 * R.string.menu_controller_item_favroite_set to resolve.
	 */
	public final static int menu_controller_item_favroite_set = R.string.menu_controller_item_favroite_set;
	public final static int menu_controller_item_live_favroite_set = R.string.menu_controller_item_live_favroite_set;
	public final static int menu_controller_item_decode_set = R.string.menu_controller_item_decode_set;
	public final static int menu_controller_item_feedback_set = R.string.menu_controller_item_feedback_set;
	public final static int menu_controller_item_livetalk_set = R.string.menu_controller_item_livetalk_set;

	/**
	 * Like every id here, its text comes from the resource files. Nothing in this class supplies a
	 * fallback, and Resources.getString throws Resources.NotFoundException for an id it cannot
	 * find.
	 */
	public final static int empty_txt = R.string.empty_txt;

	/** 服务器数据异常 */
	public final static int talk_network_exception = R.string.talk_network_exception;
	/** 连接异常 */
	public final static int talk_server_exception = R.string.talk_server_exception;
	/** 通讯异常  */
	public final static int talk_communication_err = R.string.talk_communication_err;
	/** 连接超时 */
	public final static int talk_network_outtime = R.string.talk_network_outtime;

	/** 键值设定 */
	public final static int key_setting = R.string.key_setting;

	/** 向上键提示 */
	public final static int key_tip_up = R.string.key_tip_up;

	/** 向下键提示 */
	public final static int key_tip_down = R.string.key_tip_down;

	/** 向左键提示 */
	public final static int key_tip_left = R.string.key_tip_left;

	/** 向右键提示 */
	public final static int key_tip_right = R.string.key_tip_right;

	/** 确定键键提示 */
	public final static int key_tip_center = R.string.key_tip_center;

	/** 语音显示文本 */
	public final static int voiceshowtext = R.string.voiceshowtext;

	/** 空闲 */
	public final static int freetext = R.string.freetext;
	
	/** 语音识别中文本内容 */
	public final static int voice_recognising = R.string.voice_recognising;

	/** 语音识别结束时文本内容 */
	public final static int voice_release = R.string.voice_release;

	/** 语音不识别时提示 */
	public final static int voice_unrecognised = R.string.voice_unrecognised;

	/** 语音初始化失败时提示 */
	public final static int voice_init_failed = R.string.voice_init_failed;

	/** 语音最短时间提示 */
	public final static int voice_too_short = R.string.voice_too_short;

	/** 语音 标题 */
	public final static int voice_too_short_title = R.string.voice_too_short_title;
	
	/** 语音识别开始 */
	public final static int voice_recording_init = R.string.voice_recording_init;

	/** 加载提示 */
	public final static int loading_tips = R.string.loading_tips;

	/** 加载参数为空提示 */
	public final static int loading_params_none = R.string.loading_params_none;
	
	/** 无数据  */
	public final static int not_find_for = R.string.not_find_for;
	
	/** 按键过快提示  */
	public final static int press_too_fast_for = R.string.press_too_fast_for;
	
	/** 未设置按键提示  */
	public final static int no_set_vkey_for = R.string.no_set_vkey_for;
	
	/** 未设置按键提示  */
	public final static int no_set_vkey = R.string.no_set_vkey;

	/** 整数格式 */
	public final static int set_fommat_int = R.string.set_fommat_int;
	
	/** 日期格式 */
	public final static int set_fommat_date = R.string.set_fommat_date;

	/** 电影 */
	public final static int vod_film = R.string.vod_film;
	
    /** 电视剧 */
	public final static int vod_tv = R.string.vod_tv;
	
	/**
	 * Sits beside vod_film and vod_tv, but the ids of these strings are unrelated numbers, so no
	 * ordering or arithmetic between them is meaningful.
	 */
	public final static int vod_sport = R.string.vod_sport;
	
	public final static int vod_variety = R.string.vod_variety;
	/** 少儿 */
	public final static int vod_child = R.string.vod_child;
	
	/** 暂时没有数据 */
	public final static int interact_news_none = R.string.interact_news_none;
	/**
	 * stroy is the resource's own spelling. Renaming the resource in XML without changing this
	 * line stops compilation here.
	 */
	public final static int interact_stroy_none = R.string.interact_stroy_none;
	public final static int interact_more_douban = R.string.interact_more_douban;
	public final static int interact_actor_guide = R.string.interact_actor_guide;
	public final static int interact_guess_item_guide = R.string.interact_guess_item_guide;
	
	/** 下载重试 */
	public final static int download_retry = R.string.download_retry;
	
	/** 后台下载 */
	public final static int download_behind = R.string.download_behind;
	
	/**
	 * continue_txt_key and continue_txt_touch are two separate resources. Any choice between them
	 * is made by the caller; nothing here selects one.
	 */
	public final static int continue_txt_key = R.string.continue_txt_key;
	public final static int continue_txt_touch = R.string.continue_txt_touch;
	
	public final static int interactcontroller_head_txt = R.string.interactcontroller_head_txt;
	/** 互动信息 */
	public final static int interact_info = R.string.interact_info;
	/** 互动标题 */
	public final static int interact_title = R.string.interact_title;
	
	/** 密切相关空提示 */
	public final static int lace_finish_none = R.string.lace_finish_none;
	/** 豆瓣空提示 */
	public final static int douban_finish_none = R.string.douban_finish_none;
	
	/** 密切相关标签 */
	public final static int interact_tag_lace = R.string.interact_tag_lace;
	
	/** 采集格式 */
	public final static int format_caiji = R.string.format_caiji;
	

	/** 格式化描述 */
	public final static int formatter_desc = R.string.formatter_desc;
	
	/** 格式化标题 */
	public final static int formatter_title = R.string.formatter_title;
	
	/** 主页标签 */
	public final static int interact_tag_main = R.string.interact_tag_main;
	/** douban */
	public final static int interact_tag_douban = R.string.interact_tag_douban;
	/**
	 * Sits among the interact_tag fields but is a plain string id like the others, and the tag
	 * naming implies no different lookup.
	 */
	public final static int interact_tag_content = R.string.interact_tag_content;
	/** story */
	public final static int interact_tag_stroy = R.string.interact_tag_stroy;
	/** 提示标签 */
	public final static int interact_tag_tip = R.string.interact_tag_tip;
	
	/** 影人 */
	public final static int interact_tag_actor = R.string.interact_tag_actor;
	
	/** 影人3 */
	public final static int interact_tag_actor_3 = R.string.interact_tag_actor_3;
	
	/** 影人s */
	public final static int interact_tag_actor_s = R.string.interact_tag_actor_s;
	
	/** 热点  */
	public final static int interact_tag_news = R.string.interact_tag_news;
	
	/** 热点s */
	public final static int interact_tag_news_d = R.string.interact_tag_news_d;
	
	/** 猜你喜欢标签 */
	public final static int interact_tag_guess = R.string.interact_tag_guess;

	
	/** 剧照s */
	public final static int interact_tag_still = R.string.interact_tag_still;
	
	
	/** 采集者s */
	public final static int interact_tag_caijizhe = R.string.interact_tag_caijizhe;
	
	/** 评论标签 */
	public final static int interact_tag_comment = R.string.interact_tag_comment;
	
	/** 广告文本 */
	public final static int adView_txt = R.string.adView_txt;
	
	/**
	 * Holds the id of a string resource, not its contents. Any parsing of the loaded text happens
	 * outside this class.
	 */
	public final static int adView_init_uri = R.string.adView_init_uri;
	
	/** 应用名称 */
	public final static int app_name = R.string.app_name;
	
	/** 默认的用户省份 */
	public final static int default_province = R.string.default_province;
	
	/** 直播提示频道切换 **/
	public final static int live_tips_LR_key = R.string.live_tips_LR_key;
	
	/**
	 * The live_tips fields are five independent string ids. Adding a tip means adding both the
	 * resource and a field here with the same name.
	 */
	public final static int live_tips_epg_left_key = R.string.live_tips_epg_left_key;
	
	public final static int live_tips_epg_right_key = R.string.live_tips_epg_right_key;
	
	public final static int live_tips_menu_key = R.string.live_tips_menu_key;
	
	public final static int live_tips_ok_key = R.string.live_tips_ok_key;
	
	public final static int tips_ok = R.string.tips_ok;
	
	public final static int tips_play_now = R.string.tips_play_now;
	
	public final static int tips_playing = R.string.tips_playing;
	
	public final static int tips_coming = R.string.tips_coming;
	
	public final static int tips_next_program = R.string.tips_next_program;
	
	/** 猜您喜欢  **/
	public final static int tips_recommend = R.string.tips_recommend;
	
	/** 视频点播提示频道切换 **/
	public final static int vod_tips_LR_key = R.string.vod_tips_LR_key;
	/**
	 * vod_tips_up_key and vod_tips_down_key follow the same one-field-per-resource pattern as the
	 * live_tips group. The two groups share no ids.
	 */
	public final static int vod_tips_up_key = R.string.vod_tips_up_key;
	public final static int vod_tips_down_key = R.string.vod_tips_down_key;
	
	
	public final static int vod_tips_menu_key = R.string.vod_tips_menu_key;
	
	public final static int vod_tips_ok_key = R.string.vod_tips_ok_key;
	
	/**
	 * update_tip and update_msg are loaded separately. If a locale lacks either entry, Android's
	 * lookup falls back to the default resources for that one.
	 */
	public final static int update_tip = R.string.update_tip;
	public final static int update_msg = R.string.update_msg;
	
	public final static int update_dangbei_now = R.string.update_dangbei_now;
	
	public final static int voice_tip = R.string.voice_tip;
	public final static int voice_key_record = R.string.voice_key_record;
	
	/** 手机连接提示 */
	public final static int voice_phone_connect = R.string.voice_phone_connect;
	public final static int voice_phone_disconnect = R.string.voice_phone_disconnect;
	public final static int find_nothing = R.string.find_nothing;
	public final static int update_too = R.string.update_too;

	/**
	 * Four numbered strings stand as separate fields with no array over them, so code that walks
	 * them in order must list each id.
	 */
	public final static int global_pop_text1 = R.string.global_pop_text1;
	public final static int global_pop_text2 = R.string.global_pop_text2;
	public final static int global_pop_text3 = R.string.global_pop_text3;
	public final static int global_pop_text4 = R.string.global_pop_text4;
	
	/**语音键提示*/
	public final static int key_tip_voice = R.string.key_tip_voice;
	/**按键未设置*/
	public final static int key_not_set = R.string.key_not_set;
	/**跳过设置*/
	public final static int skip_set = R.string.skip_set;
	/**interact_content_txt1*/
	public final static int interact_content_txt1 = R.string.interact_content_txt1;
	/**
	 * These three menu_controller_item fields are declared apart from the others near the top but
	 * resolve the same way.
	 */
	public final static int menu_controller_item_time_shift_set = R.string.menu_controller_item_time_shift_set;
	public final static int menu_controller_item_play_mode_set = R.string.menu_controller_item_play_mode_set;
	public final static int menu_controller_item_subtitle_set = R.string.menu_controller_item_subtitle_set;
	public final static int vodLoading_up_tip = R.string.vodLoading_up_tip;
	public final static int vodLoading_down_tip = R.string.vodLoading_down_tip;
	public final static int vodLoading_menu_tip = R.string.vodLoading_menu_tip;
	public final static int vodLoading_left_right = R.string.vodLoading_left_right;
	
	/**
	 * vodLoading_double_click and vodLoading_heng keep the mixed-case names of their resources.
	 * Field and resource names must match character for character.
	 */
	public final static int vodLoading_double_click = R.string.vodLoading_double_click;
	public final static int vodLoading_heng = R.string.vodLoading_heng;
	/**
	 * Holds only the id; which characters the text contains is decided by the resource file, not
	 * here.
	 */
	public final static int text_two_tabspace = R.string.text_two_tabspace;
	public final static int vod_smart_selectSource = R.string.vod_smart_selectSource;
	public final static int vod_play_later = R.string.vod_play_later;
	public final static int vod_touch_setting = R.string.vod_touch_setting;
	public final static int vod_touch_selectSets = R.string.vod_touch_selectSets;
	public final static int vod_touch_interact = R.string.vod_touch_interact;
	public final static int vod_touch_setting_scale = R.string.vod_touch_setting_scale;
	
	public final static int vod_touch_setting_decode = R.string.vod_touch_setting_decode;
	
	public final static int vod_touch_setting_plaform = R.string.vod_touch_setting_plaform;
	
	public final static int vod_touch_setting_light = R.string.vod_touch_setting_light;
	
	public final static int vod_touch_favriote_target_txt = R.string.vod_touch_favriote_target_txt;


	/**
	 * vod_chang_tip and vod_chang_tip_format are separate resources. If a loaded text holds format
	 * specifiers, getString(id, args) fills them through String.format.
	 */
	public final static int vod_chang_tip = R.string.vod_chang_tip;
	
	public final static int vod_chang_tip_format = R.string.vod_chang_tip_format;
	
	/** 语音无网络提示 */
	public final static int voice_no_network = R.string.voice_no_network;
	/**
	 * voice_check_network, voice_cancel, voice_ok and voice_no are independent ids. Two strings
	 * with the same text still get different ids.
	 */
	public final static int voice_check_network = R.string.voice_check_network;
	public final static int voice_cancel = R.string.voice_cancel;
	public final static int voice_ok = R.string.voice_ok;
	public final static int voice_no = R.string.voice_no;
	
	/**
	 * Declared static final rather than final static; the modifier order makes no difference in
	 * Java.
	 */
	public static final int play_error_txt = R.string.play_error_txt;

	/**
	 * These two ids relate to douban_finish_none higher up only by name; each is a separate entry.
	 */
	public final static int douban_failed = R.string.douban_failed;
	public final static int douban_loading = R.string.douban_loading;
}
