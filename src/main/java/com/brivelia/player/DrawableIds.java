/*
 * Mirrors entries of the generated R.drawable class as public static final int fields, each named
 * exactly like the resource it copies, so other classes can reach drawable ids through DrawableIds
 * instead of R. If the R field is itself a constant, the copy is one too and callers compile the
 * number in. Otherwise the value is assigned when DrawableIds is first initialized. A drawable
 * that is renamed or removed makes its line here fail to compile.
 */
package com.brivelia.player;

public final class DrawableIds {
	/** 菜单焦点图 */
	public final static int ic_menu_focus = R.drawable.ic_menu_focus;
	
	public final static int ic_volume = R.drawable.ic_volume;
	public final static int ic_vol_vernier = R.drawable.ic_vol_vernier;
	
	/** 播放器按钮状态图 */	
	public final static int ic_play_playing = R.drawable.ic_play_playing;

	public final static int ic_play_notplay = R.drawable.ic_play_notplay;

	/**
	 * Eight numbered drawables follow as separate fields with no array or list over them. Code
	 * that needs them in order must name each one, and resource ids are not guaranteed to run
	 * consecutively with the suffix.
	 */
	public final static int db_loding_1 = R.drawable.db_loding_1;

	public final static int db_loding_2 = R.drawable.db_loding_2;

	public final static int db_loding_3 = R.drawable.db_loding_3;

	public final static int db_loding_4 = R.drawable.db_loding_4;

	public final static int db_loding_5 = R.drawable.db_loding_5;

	public final static int db_loding_6 = R.drawable.db_loding_6;

	public final static int db_loding_7 = R.drawable.db_loding_7;

	public final static int db_loding_8 = R.drawable.db_loding_8;
	
	public final static int lo_bg1 = R.drawable.lo_bg1;
	public final static int douban_ic_1 = R.drawable.douban_ic_1;
	
	public final static int douban_ic_2 = R.drawable.douban_ic_2;

	public static final int interact_option_duanpin = R.drawable.interact_option_duanpin; 

	public final static int interact_option_huaxu = R.drawable.interact_option_huaxu;

	public final static int interact_option_jishu = R.drawable.interact_option_jishu;

	public final static int interact_option_juzhao = R.drawable.interact_option_juzhao;

	public final static int interact_option_like = R.drawable.interact_option_like;

	public final static int interact_option_remind = R.drawable.interact_option_remind;

	public final static int interact_option_yanyuan = R.drawable.interact_option_yanyuan;

	public final static int ic_menu_tanmu = R.drawable.ic_menu_tanmu;
	public final static int ic_menu_yuan = R.drawable.ic_menu_yuan;
	public final static int ic_menu_ziti = R.drawable.ic_menu_ziti;
	public final static int ic_menu_pitch = R.drawable.ic_menu_pitch;
	/**
	 * A distinct resource from ic_menu_pitch with its own id, so the two never compare equal.
	 */
	public final static int ic_menu_pitch2 = R.drawable.ic_menu_pitch2;
	public final static int ic_menu_shouchang = R.drawable.ic_menu_shouchang;
	public final static int ic_menu_fankui = R.drawable.ic_menu_fankui;
	public final static int ic_menu_scale = R.drawable.ic_menu_scale;
	public final static int ic_menu_kuaiman = R.drawable.ic_menu_kuaiman;
	public final static int ic_menu_jiema = R.drawable.ic_menu_jiema;
	public final static int ic_menu_huazhi = R.drawable.ic_menu_huazhi;
	public final static int ic_menu_sound = R.drawable.ic_menu_sound;
	
	
	public final static int ic_xu_piay = R.drawable.ic_xu_piay;
	
	public final static int bg_wenzi = R.drawable.bg_wenzi;
	public final static int bg_xuan = R.drawable.bg_xuan;
	
	/**
	 * A separate resource from ic_menu_focus, so changing one image leaves the other untouched.
	 */
	public final static int ic_menu_focus2 = R.drawable.ic_menu_focus2;
	public final static int ic_v_pingl = R.drawable.ic_v_pingl;
	public final static int interact_focus = R.drawable.interact_focus;
	public final static int ic_launcher = R.drawable.ic_launcher;
	
	

}
