/*
 * Pairs each attribute array with index constants: the array lists attribute ids, and each index
 * names a position in that array and in the result read back with it. The index constants are
 * compile-time constants inlined into callers, but the arrays are not, and final fixes only the
 * array reference, not its elements.
 */
package com.brivelia.dev.common;

/**
 * <li> styleable id必须在java文件中使用
 * <li> 调用:: context.obtainStyledAttributes(attr 资源)
 * <li>记住attr资源在包含在<declare-styleable></declare-styleable>中的资源属性顺序,
 * obtainStyledAttributes会据此自动进行顺序索引
 */
public final class StyleableIds{
	
	public static final int VST_AUTO_FIT_enabled_auto_fit=0;
	public static final int[] VST_AUTO_FIT=new int[]{2130771996};
	
	public static final int VST_IMG_ANIMATION_show_animation=0;
	public static final int[] VST_IMG_ANIMATION = new int[] { 2130771997 };
	
	public static final int VST_IMG_BACKGROUND_auto_background=0;
	public static final int[] VST_IMG_BACKGROUND = new int[] { 2130771999 };
	
	public static final int VST_IMG_SRC_auto_src=0;
	public static final int[] VST_IMG_SRC = new int[] { 2130771998 };
	
	public static final int VST_TEXTVIEW_DRAWABLE_auto_drawableLeft = 0;
	public static final int VST_TEXTVIEW_DRAWABLE_auto_drawableTop = 1;
	public static final int VST_TEXTVIEW_DRAWABLE_auto_drawableRight = 2;
	public static final int VST_TEXTVIEW_DRAWABLE_auto_drawableBottom = 3;
	/**
	 * Positions run left 0, top 1, right 2, bottom 3, so VST_TEXTVIEW_DRAWABLE_auto_drawableTop
	 * selects 2130772001, the second entry.
	 */
	public static final int[] VST_TEXTVIEW_DRAWABLE = new int[] { 2130772000, 2130772001, 2130772002, 2130772003 };
	
	public static final int[] ImageView = { 2130772004 };
	public static final int ImageView_autoFitXY = 0;
	

}
