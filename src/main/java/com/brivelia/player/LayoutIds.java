/*
 * Gathers ids of the generated R.layout entries into public static final int fields, each named
 * exactly as its layout resource, so code can pass them to LayoutInflater.inflate or
 * setContentView through one class. The fields only copy numbers; nothing here inflates or caches
 * a view. A field is a compile-time constant just when the matching R field is one, and that
 * decides whether it can serve as a switch label.
 */
package com.brivelia.player;

public final class LayoutIds {
	
	/** 菜单滚动条目布局  */
	public final static int menu_controller_scroll_layout = R.layout.menu_controller_scroll_layout;
	
	/** 新闻选集条目 */
	public final static int item_news_sets= R.layout.item_news_sets;
	/** 加载平台条目 */
	public final static int item_loading_platform= R.layout.item_loading_platform;
	
	/**
	 * Like every field here, this holds the id of a whole layout file, not of any view inside it.
	 * Views inside are located with R.id values such as those gathered in ViewIds.
	 */
	public final static int layout_touch_seek= R.layout.layout_touch_seek;
	
	/** 互动第三方信息页面  */
	public final static int layout_interact_douban= R.layout.layout_interact_douban;
	public final static int layout_interact_lace= R.layout.layout_interact_lace;
	public final static int layout_interact_dascribe= R.layout.layout_interact_dascribe;
	public final static int layout_interact_actor= R.layout.layout_interact_actor;
	public final static int layout_interact_caijizhe= R.layout.layout_interact_caijizhe;

	public final static int sub_vod_ineract_head= R.layout.sub_vod_ineract_head;
	public final static int sub_vfilm_ineract_head= R.layout.sub_vfilm_ineract_head;
	/** 互动主页 */
	public final static int layout_interact_main= R.layout.layout_interact_main;
	/** 收藏编辑 */
	public final static int btn_live_fav_edit = R.layout.btn_live_fav_edit;
	
	/** 影人条目 */
	public final static int item_interact_actor = R.layout.item_interact_actor;
	/** 影人条目 */
	public final static int item_interact_actor_s = R.layout.item_interact_actor_s;
	
	public final static int item_interact_lace = R.layout.item_interact_lace;
	public final static int item_interact_douban= R.layout.item_interact_douban;
	public final static int item_interact_option= R.layout.item_interact_option;
	
	/** 故事情节互动页面 */
	public final static int layout_interact_story = R.layout.layout_interact_story;
	/** 故事情节分集条目 */
	public final static int item_story_sets = R.layout.item_story_sets;
	
	/** 故事情节内容条目 */
	public final static int item_story_content = R.layout.item_story_content;
	
	public final static int ly_vst_tips = R.layout.ly_vst_tips;
	
	public final static int ly_vst_notice = R.layout.ly_vst_notice;
	
	public final static int ly_vst_loading = R.layout.ly_vst_loading;
	
	public final static int ly_live_update = R.layout.ly_live_update;
	
	public final static int ly_toast = R.layout.ly_toast;
	public final static int ly_common_update = R.layout.ly_common_update;
	/** 互动条目标签 */
 	public final static int layout_control_interact_root = R.layout.layout_control_interact_root;
 	
 	/** 触屏模式选集滚动条 */
 	public final static int layout_control_sets = R.layout.layout_control_sets;
 	
 	/** 触屏模式选集列表条目 */
 	public final static int layout_control_sets_item = R.layout.layout_control_sets_item;
 	
 	/** 触屏模式控制面板 */
 	public final static int layout_control_touch = R.layout.layout_control_touch;
 	
 	/** 触屏模式清晰度按钮 */
 	public final static int touch_quality_item_rbt = R.layout.touch_quality_item_rbt;
 	/** 触屏模式选集条目 */
 	public final static int touch_sets_item_txt = R.layout.touch_sets_item_txt;
 	/** 播放器插件对话框 */
 	public final static int dialog_player_plug = R.layout.dialog_player_plug;
 	/**
 	 * dialog_xuanji_item is spelled as the resource is named. The field's initializer must match R
 	 * exactly or it does not compile.
 	 */
 	public final static int dialog_xuanji_item = R.layout.dialog_xuanji_item;
 	
 	/** 视频加载面板 */
 	public final static int layout_control_loading = R.layout.layout_control_loading;
 	/**
 	 * Refers to a different layout file from layout_control_loading. Sharing a name prefix does
 	 * not share content, so editing one XML file leaves the other as it is.
 	 */
 	public final static int layout_control_loading_2= R.layout.layout_control_loading_2;
 	
 	
 	public final static int layout_tag_loading = R.layout.layout_tag_loading;
 	public final static int layout_tag_finish = R.layout.layout_tag_finish;
 	
 	public final static int layout_volume_seek = R.layout.layout_volume_seek;
 	
 	public final static int upgrad_download = R.layout.upgrad_download;
 	/**
 	 * A layout id, not a dialog: whatever shows it must inflate it, and each inflation creates new
 	 * view objects.
 	 */
 	public final static int voice_dialog = R.layout.voice_dialog;
 	
 	public final static int float_window = R.layout.float_window;
 	public final static int global_float_view = R.layout.global_float_view;
 	public final static int global_voice = R.layout.global_voice;
 	
 	
 	/** 菜单 */
 	public final static int layout_control_menu = R.layout.layout_control_menu;
 	/** 新闻选集 */
 	public final static int layout_control_news_sets = R.layout.layout_control_news_sets;
    /**
     * Removing layout_control_seek from the resources makes this line fail to compile, which is
     * the first place a stale reference shows up.
     */
    public final static int layout_control_seek = R.layout.layout_control_seek;
    
    public final static int vertical_divider = R.layout.vertical_divider;
    public final static int layout_radio_menu_item = R.layout.layout_radio_menu_item;
    
    /**
     * Can be passed straight to Activity.setContentView(int), which inflates the layout into the
     * activity window.
     */
    public final static int activity_screen_saver = R.layout.activity_screen_saver;
    
    
}
