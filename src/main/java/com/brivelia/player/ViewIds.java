/*
 * Collects ids of the generated R.id entries as public static final int fields named exactly like
 * the ids declared in resources, so code can call View.findViewById or Activity.findViewById
 * through one class. An R.id value only names a view. The view exists only once a layout declaring
 * that id has been inflated, and findViewById returns null when the searched hierarchy has no
 * match. Because one id may be declared in several layouts, the result depends on which view the
 * search starts from. A field is a compile-time constant only when its R counterpart is one, which
 * decides whether it may label a switch case.
 */
package com.brivelia.player;

public final class ViewIds {

	/** 解码列表标题ID */
	public final static int touch_decode_layout = R.id.touch_decode_layout;

	/** 画面比例列表标题ID */
	public final static int touch_scale_layout = R.id.touch_scale_layout;

	/** 视频源列表标题ID */
	public final static int touch_source_layout = R.id.touch_source_layout;

	/** 亮度调节条 */
	public final static int touch_light_seek = R.id.touch_light_seek;

	/** 频道标题 */
	public final static int live_channel_name = R.id.live_channel_name;

	/** 频道id */
	public final static int live_channel_num = R.id.live_channel_num;

	/** 频道当前节目 */
	public final static int live_channel_current_epg = R.id.live_channel_current_epg;

	/** 节目信息 */
	public final static int live_epg_txt = R.id.live_epg_txt;

	/** 节目时间 */
	public final static int live_epg_time = R.id.live_epg_time;

	/** 节目状态 */
	public final static int live_epg_status = R.id.live_epg_status;
	
	/** 当前日期 */
	public final static int live_day_date = R.id.live_day_date;
	
	/** 当前星期  */
	public final static int live_day_week = R.id.live_day_week;
	
	
	/** 直播频道收藏图标 */
	public final static int live_fav_icon = R.id.live_fav_icon;

    /** 播放器提示标题 */
 	public final static int controll_title = R.id.controll_title;

 	/** 速度标识 */
 	public final static int controll_speed = R.id.controll_speed;
 	
 	/** 播放画面比例标识 */
 	public final static int controll_scale = R.id.controll_scale;
 	
 	/** 当前清晰度标识  */
 	public final static int controll_quality = R.id.controll_quality;
 	
 	/** 当前播放平台标识 */
 	public final static int controll_platform = R.id.controll_platform;
 	
 	/** 当前时间标识 */
 	public final static int controll_clock = R.id.controll_clock;

	/** 进度条占位View */
	public final static int controll_seekbar = R.id.controll_seekbar;
	
	 /** 时长标识 */
 	public final static int controll_duration = R.id.controll_duration;
 	
 	/** 播放位置标识 */
 	public final static int controll_position = R.id.controll_position;
 	
 	/** 播放器方向盘标识 */
 	public final static int menu_controller_wheel = R.id.menu_controller_wheel;

	/**
	 * Like every id here, menu_controller_container carries no information about its view type.
	 * The cast after findViewById decides that type, and it fails at run time if the layout
	 * declares a different class.
	 */
	public final static int menu_controller_container = R.id.menu_controller_container;
	/** 层级列表头部  */
	public final static int hierarchy_view_head = R.id.hierarchy_view_head;
	
	/** 层级列表  */
	public final static int hierarchy_view_list = R.id.hierarchy_view_list;
	
	/** 层级列表空信息 */
	public final static int hierarchy_view_list_empty = R.id.hierarchy_view_list_empty;

	/**
	 * id1 through id6 are six separate fields with nothing grouping them. Code needing all six
	 * looks each one up in turn, and resource ids carry no promise of being consecutive.
	 */
	public final static int id1 = R.id.id1;
	public final static int id2 = R.id.id2;
	public final static int id3 = R.id.id3;
	public final static int id4 = R.id.id4;
	public final static int id5 = R.id.id5;
	public final static int id6 = R.id.id6;
	/** 列表序号文本 */
	public final static int textViewIndex = R.id.textViewIndex;
	
//=========================================================控制提示
	/** 视频顶部状态标题 */
	public final static int state_text  = R.id.state_text;
	
	/** 视频顶部出错标题 */
	public final static int error_text  = R.id.error_text;
	
	/** 中部提示文本 */
	public final static int center_text  = R.id.center_text;
	
	/** 视频海报  */
	public final static int img_poster  = R.id.img_poster;
	
	/** 短提示文本 */
	public final static int short_text  = R.id.short_text;
	
	/** 旋转动画 */
	public final static int rotate_animation  = R.id.rotate_animation;
	
	/** 语音背景 */
	public final static int voice_bg  = R.id.voice_bg;
	
	/**
	 * Generic ids such as txt and title below may be declared in several layouts. findViewById
	 * returns the first match in the subtree it searches, so callers must start from the right
	 * parent view.
	 */
	public final static int pop_start  = R.id.pop_start;
	public final static int progress_down  = R.id.progress_down;
	public final static int tv_edit  = R.id.tv_edit;
	/**
	 * poster_01 and poster_02 are distinct ids; a layout can declare both, and each is looked up
	 * on its own.
	 */
	public final static int poster_01  = R.id.poster_01;
	public final static int poster_02  = R.id.poster_02;
	public final static int txt  = R.id.txt;
	public final static int title  = R.id.title;
	
	/** 视频语音开始识别 */
	public final static int voice_start  = R.id.voice_start;
	
	/** 视频语音等级 */
	public final static int voice_level  = R.id.voice_level;
	
	/** 视频语音等级环 */
	public final static int voice_ring  = R.id.voice_ring;
	
	/** 属性枚举取值 */
	public final static int NONE  = R.id.NONE;
	/**
	 * Like the entry above, these constants take their values from R.id. Their names keep the
	 * exact case of the resource, so NONE and normal are different fields.
	 */
	public final static int disabled  = R.id.disabled;
	public final static int alwaysScroll  = R.id.alwaysScroll;
	public final static int MAX_3  = R.id.MAX_3;
	public final static int MAX_5  = R.id.MAX_5;
	public final static int MAX_4  = R.id.MAX_4;
	public final static int SINGLE  = R.id.SINGLE;
	public final static int MULTIPLE  = R.id.MULTIPLE;
	public final static int normal  = R.id.normal;
	
	//==============================网友评论
	/**网友评论头布局文本*/
	public final static int dascribe_text = R.id.dascribe_text;
	/**网友评论头布局图标*/
	public final static int dascribe_icon = R.id.dascribe_icon;
	/**
	 * douban_list differs from the listview id below, so a screen that holds both is searched with
	 * each id separately.
	 */
	public final static int douban_list = R.id.douban_list;
	
	/**海报*/
	public final static int img_photo = R.id.img_photo;
	/**标题*/
	public final static int relative_title = R.id.relative_title;
	/**作者*/
	public final static int txt_author = R.id.txt_author;
	/**数量*/
	public final static int txt_count = R.id.txt_count;
	
	/**列表*/
	public final static int listview = R.id.listview;
	
	/**头布局*/
	public final static int interact_head = R.id.interact_head;
	/**密切相关*/
	public final static int lace_list = R.id.lace_list;
	/** 简介布局 */
    public final static int view_content = R.id.view_content;

    /** 影人剧照列表 */
    public final static int actor_list = R.id.actor_list;
    
    /** 豆瓣评论 */
    public final static int douban_item_icon = R.id.douban_item_icon;
    /** 豆瓣评论用户名 */
    public final static int douban_item_name = R.id.douban_item_name;
    /** 豆瓣评论发表时间 */
    public final static int douban_item_date = R.id.douban_item_date;
    /** 豆瓣评论内容  */
    public final static int douban_item_content = R.id.douban_item_content;
    
    
    /** 密切相关图片 */
    public final static int lace_img = R.id.lace_img;
    /** 密切相关标题 */
    public final static int lace_title = R.id.lace_title;
    /** 密切相关时长  */
    public final static int lace_duration = R.id.lace_duration;
    /** 密切相关来源 */
    public final static int lace_icon = R.id.lace_icon;
    /** 密切相关数量  */
    public final static int lace_count = R.id.lace_count;
    /** 影人剧照图片 */
    public final static int actor_icon = R.id.actor_icon;
    /** 影人剧照标题  */
    public final static int actor_name = R.id.actor_name;

    /** 互动信息布局 */
    public final static int interact_info_layout_rel = R.id.interact_info_layout_rel;
    
    /** 互动信息布局 */
    public final static int vfilm_interact_info_layout = R.id.vfilm_interact_info_layout;
    
    /** 互动信息布局 */
    public final static int vod_interact_info_layout= R.id.vod_interact_info_layout;

	/** 视频菜单互动列表 */
	public final static int interact_main_options= R.id.interact_main_options;
	
	/** 剧情分集 */
	public final static int story_sets = R.id.story_sets;
	
	/** 剧情内容 */
	public final static int story_contentes = R.id.story_contentes;
	
	/** 视频加载标签展示 */
	public final static int loading_finish = R.id.loading_finish;
	
	/**
	 * loading_finish_title and loading_finish_img relate to loading_finish above only by name.
	 * Each is declared in layout XML and resolved independently.
	 */
	public final static int loading_finish_title = R.id.loading_finish_title;
	public final static int loading_finish_img = R.id.loading_finish_img;
	
	/**
	 * tag_loading and tag_loading_img name views. Because they are id resources, either could also
	 * serve as a key for View.setTag(int, Object), which rejects keys that are not resource ids.
	 */
	public final static int tag_loading = R.id.tag_loading;
	public final static int tag_loading_img = R.id.tag_loading_img;
	
	/**
	 * touch_seek and volume_seek are separate ids even where their layouts look alike. Swapping
	 * them finds a different view or none.
	 */
	public final static int touch_ic = R.id.touch_ic;
	public final static int touch_seek = R.id.touch_seek;
	public final static int volume_seek = R.id.volume_seek;
	/**
	 * The ids from here to upgrad_percentText are declared one per line without comments. Each
	 * name must match an id entry in the app's resources or its line fails to compile.
	 */
	public final static int txt_app_name = R.id.txt_app_name;
	public final static int txt_version = R.id.txt_version;
	public final static int txt_update_msg = R.id.txt_update_msg;
	/**
	 * btn_cancle keeps the spelling of its resource, and the field must match it exactly.
	 */
	public final static int btn_update = R.id.btn_update;
	public final static int btn_cancle = R.id.btn_cancle;
	public final static int img_version = R.id.img_version;
	public final static int update_layout = R.id.update_layout;
	public final static int txt_tip = R.id.txt_tip;
	public final static int update_title = R.id.update_title;
	public final static int update_scroll = R.id.update_scroll;
	public final static int llayout_top = R.id.llayout_top;
	public final static int rlayout_txt = R.id.rlayout_txt;
	public final static int rlayout_load = R.id.rlayout_load;
	public final static int img_bg = R.id.img_bg;
	public final static int llayout_txt = R.id.llayout_txt;
	public final static int txt_source = R.id.txt_source;
	public final static int txt_speed = R.id.txt_speed;
	/**
	 * img_loading and img_run are separate views. The caller picks one by its id; nothing in this
	 * class links them.
	 */
	public final static int img_loading = R.id.img_loading;
	public final static int img_run = R.id.img_run;
	public final static int rlayout_right = R.id.rlayout_right;
	/**
	 * img_rectangle1 to img_rectangle3 are three separate fields with no array defined, so code
	 * iterating over them must list all three.
	 */
	public final static int img_rectangle1 = R.id.img_rectangle1;
	public final static int img_rectangle2 = R.id.img_rectangle2;
	public final static int img_rectangle3 = R.id.img_rectangle3;
	public final static int rlayout_notice = R.id.rlayout_notice;
	/**
	 * txt_notice1 to txt_notice4 are four numbered text ids. Their values are assigned by the
	 * resource compiler and need not follow the suffix order.
	 */
	public final static int flipper_notice = R.id.flipper_notice;
	public final static int txt_notice1 = R.id.txt_notice1;
	public final static int txt_notice2 = R.id.txt_notice2;
	public final static int txt_notice3 = R.id.txt_notice3;
	public final static int txt_notice4 = R.id.txt_notice4;
	public final static int rlayout_left = R.id.rlayout_left;
	public final static int img_round = R.id.img_round;
	public final static int img_ring = R.id.img_ring;
	public final static int llayout_logo = R.id.llayout_logo;
	public final static int img_notice = R.id.img_notice;
	public final static int llayout_ok = R.id.llayout_ok;
	public final static int img_top_line = R.id.img_top_line;
	public final static int rlayout_bottom = R.id.rlayout_bottom;
	/**
	 * The rlayout_one to rlayout_four groups hold three, two, four and four img/txt pairs
	 * respectively (img_one1 to 3, img_two1 to 2, img_three1 to 4, img_four1 to 4). Code walking a
	 * group must know its size, since nothing here records it.
	 */
	public final static int rlayout_one = R.id.rlayout_one;
	public final static int img_one1 = R.id.img_one1;
	public final static int txt_one1 = R.id.txt_one1;
	public final static int img_one2 = R.id.img_one2;
	public final static int txt_one2 = R.id.txt_one2;
	public final static int img_one3 = R.id.img_one3;
	public final static int txt_one3 = R.id.txt_one3;
	public final static int rlayout_two = R.id.rlayout_two;
	public final static int img_two1 = R.id.img_two1;
	public final static int txt_two1 = R.id.txt_two1;
	public final static int img_two2 = R.id.img_two2;
	public final static int txt_two2 = R.id.txt_two2;
	public final static int rlayout_three = R.id.rlayout_three;
	public final static int img_three1 = R.id.img_three1;
	public final static int txt_three1 = R.id.txt_three1;
	public final static int img_three2 = R.id.img_three2;
	public final static int txt_three2 = R.id.txt_three2;
	public final static int img_three3 = R.id.img_three3;
	public final static int txt_three3 = R.id.txt_three3;
	public final static int img_three4 = R.id.img_three4;
	public final static int txt_three4 = R.id.txt_three4;
	public final static int rlayout_four = R.id.rlayout_four;
	public final static int img_four1 = R.id.img_four1;
	public final static int txt_four1 = R.id.txt_four1;
	public final static int img_four2 = R.id.img_four2;
	public final static int txt_four2 = R.id.txt_four2;
	public final static int img_four3 = R.id.img_four3;
	public final static int txt_four3 = R.id.txt_four3;
	public final static int img_four4 = R.id.img_four4;
	public final static int txt_four4 = R.id.txt_four4;
	public final static int divider = R.id.divider;
	/**
	 * upgrad_progressBar and upgrad_percentText share the upgrad spelling with the upgrad_download
	 * layout in LayoutIds, which ties them by name only. The ids still resolve in whatever
	 * hierarchy is searched.
	 */
	public final static int upgrad_progressBar = R.id.upgrad_progressBar;
	public final static int upgrad_percentText = R.id.upgrad_percentText;
	
	
	/** 菜单控制器 */
 	public final static int menu_controller_arrow = R.id.menu_controller_arrow;
 	/**
 	 * menu_controller_border, menu_controller_h_scroll and menu_controller_right join
 	 * menu_controller_arrow above. Like all fields here, they are plain ids with no view type
 	 * attached.
 	 */
 	public final static int menu_controller_border = R.id.menu_controller_border;
 	public final static int menu_controller_h_scroll = R.id.menu_controller_h_scroll;
 	public final static int menu_controller_right = R.id.menu_controller_right;
 	
 	
 	/** 新闻选集  */
 	public final static int news_sets_head = R.id.news_sets_head;
 	/**
 	 * news_sets_fly and news_sets_vf_set pair with news_sets_head by prefix only; each is found by
 	 * its own lookup.
 	 */
 	public final static int news_sets_fly = R.id.news_sets_fly;
 	public final static int news_sets_vf_set = R.id.news_sets_vf_set;
 	
 	
 	/**
 	 * The sets_ ids name views by resource name only. The class holds no link between them and the
 	 * layout_control_sets layout in LayoutIds.
 	 */
 	public final static int sets_tv_up = R.id.sets_tv_up;
 	public final static int sets_view_up = R.id.sets_view_up;
 	public final static int sets_tv_up_name = R.id.sets_tv_up_name;
 	public final static int sets_vf_sets = R.id.sets_vf_sets;
 	public final static int sets_view_non = R.id.sets_view_non;
 	public final static int sets_view_down = R.id.sets_view_down;
 	public final static int sets_item_tv_set = R.id.sets_item_tv_set;
 	
 	/**
 	 * seek_layout begins a run of seek_info_ ids. Some share an ending with ids elsewhere here,
 	 * such as speed and platform, yet each is a distinct id, so controll_speed and seek_info_speed
 	 * find different views.
 	 */
 	public final static int seek_layout= R.id.seek_layout;  
 	public final static int seek_info_seekbar= R.id.seek_info_seekbar;
 	public final static int seek_info_name= R.id.seek_info_name;
 	public final static int seek_info_quality= R.id.seek_info_quality;
 	public final static int seek_info_source= R.id.seek_info_source;
 	public final static int seek_info_speed= R.id.seek_info_speed;
 	public final static int seek_info_platform= R.id.seek_info_platform;
 	/**
 	 * line_seek_two is declared before line_seek_one. Declaration order here has no effect on the
 	 * values, which come from R.
 	 */
 	public final static int line_seek_two= R.id.line_seek_two;
 	public final static int line_seek_one= R.id.line_seek_one;
 	public final static int seek_info_system_time= R.id.seek_info_system_time;
 	public final static int seek_info_duration= R.id.seek_info_duration;
 	
 	/**
 	 * The seek_control_ ids are four more independent fields. Adding a view id to a layout does
 	 * not add it here; a field must be written by hand to reach it through this class.
 	 */
 	public final static int seek_control_info= R.id.seek_control_info;
 	public final static int seek_control_pause= R.id.seek_control_pause;
 	public final static int seek_control_extend= R.id.seek_control_extend;
 	public final static int seek_control_iv= R.id.seek_control_iv;
 	
 	/**
 	 * set_item_propress keeps the spelling of its resource. Renaming the XML id without changing
 	 * this line stops compilation.
 	 */
 	public final static int set_item_propress= R.id.set_item_propress;
	/** 触屏模式VOD界面布局 */
 	public final static int touch_layout_top= R.id.touch_layout_top;
 	/**
 	 * touch_layout_Button keeps its capital B. R field names are case-sensitive, so
 	 * touch_layout_button would not resolve.
 	 */
 	public final static int touch_layout_center= R.id.touch_layout_center;
 	public final static int touch_layout_Button= R.id.touch_layout_Button;
 	
	/** 触屏模式顶部标题 */
 	public final static int touch_tv_title= R.id.touch_tv_title;
 	/** 触屏模式视频源按钮 */
 	public final static int touch_tv_source= R.id.touch_tv_source;
 	/** 触屏模式菜单按钮 */
 	public final static int touch_tv_menu= R.id.touch_tv_menu;
 	
 	/**
 	 * touch_tv_quality is a view id, distinct from the touch_quality_item_rbt layout id in
 	 * LayoutIds. A view id passed to inflate, or a layout id passed to findViewById, does not
 	 * work, since they are different resource types.
 	 */
 	public final static int touch_tv_quality= R.id.touch_tv_quality;
 	/** 触屏模式选集 */
 	public final static int touch_tv_set= R.id.touch_tv_set;
 	/** 触屏模式互动  */
 	public final static int touch_tv_interact= R.id.touch_tv_interact;
 	
 	
 	/** 触屏模式播放按钮 */
 	public final static int touch_iv_play= R.id.touch_iv_play;
 	
 	/** 触屏模式下一个 */
 	public final static int touch_iv_next= R.id.touch_iv_next;
 	/** 触屏模式播放器进度条 */
 	public final static int touch_seekbar= R.id.touch_seekbar;
 	/** 触屏模式播放器时间  */
 	public final static int touch_tv_time= R.id.touch_tv_time;
 	/** 触屏模式收藏  */
 	public final static int touch_btn_fav= R.id.touch_btn_fav;
 	
 	
	/** 互动条目标志图片 */
 	public final static int interact_root_title= R.id.interact_root_title;
 	/** 互动条目标题 */
 	public final static int interact_root_name= R.id.interact_root_name;
 	/** 互动条目指示器 */
 	public final static int interact_root_line= R.id.interact_root_line;
 	/** 互动条目翻页器 */
 	public final static int interact_root_flipper= R.id.interact_root_flipper;

 	/** 加载平台布局 */
 	public final static int loading_layout_platform= R.id.loading_layout_platform;
 	/** 加载平台图标 */
 	public final static int loading_platform_icon= R.id.loading_platform_icon;
 	/** 加载平台名称 */
 	public final static int loading_platform_name= R.id.loading_platform_name;
 	
 	/** 加载动画 */
 	public final static int loading_iv_allwinner= R.id.loading_iv_allwinner;
 	
 	/** 加载动画标题信息提示 */
 	public final static int loading_tv_name= R.id.loading_tv_name;
 	
 	/** 加载动画视频参数 */
 	public final static int loading_tv_params= R.id.loading_tv_params;
 	
 	/** 加载动画警告信息 */
 	public final static int loading_alert= R.id.loading_alert;
 	
 	/** 加载动画视频数据源 */
 	public final static int loading_tv_source= R.id.loading_tv_source;
 	
 	/** 加载动画视频信息 */
 	public final static int loading_tv_info= R.id.loading_tv_info;
 	/** 加载动画滚动条 */
 	public final static int loading_scrollview= R.id.loading_scrollview;
 	
 	
	/** 互动条目简述 */
	public final static int story_content_name= R.id.story_content_name;
	/**互动内容 */
	public final static int story_content= R.id.story_content;
	
	/** 新闻图片 */
	public final static int news_sets_image= R.id.news_sets_image;
	
	/** 新闻标题 */
	public final static int news_sets_title= R.id.news_sets_title;
	
	/** 互动主页信息 */
	public final static int interact_main_info= R.id.interact_main_info;
	/** 互动主页海报 */
	public final static int interact_main_poster= R.id.interact_main_poster;
	/** 互动主页内容 */
	public final static int interact_main_content= R.id.interact_main_content;

	/**
	 * interact_main_line completes the interact_main group. Like those ids, it resolves only
	 * inside a hierarchy inflated from a layout that declares it.
	 */
	public final static int interact_main_line= R.id.interact_main_line;
	

	/**
	 * The final two ids share the interact_option_ prefix with drawables in DrawableIds. R.id and
	 * R.drawable are separate resource types, so these values differ from those.
	 */
	public final static int interact_option_icon= R.id.interact_option_icon;
	public final static int interact_option_name= R.id.interact_option_name;
}
