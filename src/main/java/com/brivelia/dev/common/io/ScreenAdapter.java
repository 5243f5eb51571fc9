/*
 * Scales pixel sizes written for a 1280x720 design to the actual screen. Screen size, density and
 * the two ratios are computed on first use and kept in static fields, so later calls ignore a
 * changed display or rotation. autoFitSize scales by shortRatio and autoFitLength by longRatio
 * when the two ratios are within 0.15 of each other; otherwise both use baseScale, the smaller
 * ratio. autoFitLayout applies these to margins and to explicit widths and heights. The attribute
 * readers and getTypeface are separate helpers for custom views.
 */
package com.brivelia.dev.common.io;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;

import com.brivelia.dev.common.StyleableIds;

import java.math.BigDecimal;

/**
 * 本类是屏幕适配的主要控制类<br>
 * 用法如下:
 * <p>
 * 1. 对于View,实现{@link AutoFitable}接口,然后调用{@link ScreenAdapter#readAutoFitEnabled(Context, AttributeSet)}方法来读取布局中的 attr值
 * </P>
 * <p>
 * 2. 调用{@link ScreenAdapter#autoFitLayout(View, LayoutParams)}方法,传入对应的View和LayoutParams
 *  屏幕适配就可以应用到对应的View上
 * </P>
 * 
 * */
public final class ScreenAdapter {


    /**
     * Filled together by getScreenDimension; 0 means the display has not been read yet.
     */
    private static int screenWidth;
    private static int screenHeight;
    /**
     * The smaller of shortRatio and longRatio, cached once it is computed.
     */
    private static float baseScale;
    private static float density;
    private static int densityDpi;
    private static Typeface typeface;

    /**
     * The design canvas in pixels that layout values are written against.
     */
    private static float designWidth = 1280;
    private static float designHeight = 720;


    /**
     * In the branch taken here, shortRatio is the longer screen side over designWidth and
     * longRatio is the shorter side over designHeight; 1920x1080 gives 1.5 for both.
     */
    private static float shortRatio = 0;
    private static float longRatio = 0;
    /**
     * Always false, because nothing in this class assigns it, so the non-landscape branches are
     * the ones that run.
     */
    private static boolean landscape = false;

    public static boolean autoFitEnabled = false;

    /**
     * 获取宽度
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        // Zero means the value has not been read yet; getScreenDimension sets width and height in
        // the same pass.
        if (screenWidth == 0) {
            synchronized (ScreenAdapter.class) {
                if (screenWidth == 0) {
                    screenWidth = getScreenDimension(context, false);
                }
            }
        }
        return screenWidth;
    }

    /**
     * 获取高度
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        if (screenHeight == 0) {
            synchronized (ScreenAdapter.class) {
                if (screenHeight == 0) {
                    screenHeight = getScreenDimension(context, true);
                }
            }
        }
        return screenHeight;
    }

    public static float getBaseScale(Context context) {
        if (baseScale == 0) {
            synchronized (ScreenAdapter.class) {
                if (baseScale == 0) {
                    // For 1920x1080 both ratios are 1.5, giving 1.5; for 2560x1080 they are 2.0
                    // and 1.5, giving 1.5.
                    baseScale = Math.min(getShortRatio(context), getLongRatio(context));
                }
            }
        }
        return baseScale;
    }

    /**
     * 获取像素密度
     * @param context
     * @return
     */
    public static float getDensity(Context context) {
        if (density == 0) {
            synchronized (ScreenAdapter.class) {
                if (density == 0) {
                    // Reads through the application context's window manager, while
                    // getScreenDimension uses the context it is given.
                    DisplayMetrics metrics = new DisplayMetrics();
                    WindowManager windowManager = (WindowManager) context
                            .getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                    windowManager.getDefaultDisplay().getMetrics(metrics);
                    density = metrics.density;
                }
            }
        }
        return density;
    }

    /**
     * 获取像素密度（dpi）
     * @param context
     * @return
     */
    public static int getDensityDpi(Context context) {
        if (densityDpi == 0) {
            synchronized (ScreenAdapter.class) {
                if (densityDpi == 0) {
                    // Cached separately from density, so this reads the display metrics a second
                    // time on its first call.
                    DisplayMetrics metrics = new DisplayMetrics();
                    WindowManager windowManager = (WindowManager) context
                            .getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                    windowManager.getDefaultDisplay().getMetrics(metrics);
                    densityDpi = metrics.densityDpi;
                }
            }
        }
        return densityDpi;
    }

    /**
     * 获取宽与预设宽的缩放比率
     * @param context
     * @return
     */
    public static float getShortRatio(Context context) {
        if (shortRatio == 0) {
            synchronized (ScreenAdapter.class) {
                if (shortRatio == 0) {
                    if (landscape) {
                        shortRatio = Math.min(getScreenWidth(context), getScreenHeight(context))
                                / designHeight;
                    } else {
                        // The longer side is used whatever the orientation, so a 1280x800 or
                        // 800x1280 screen both give 1280/1280 = 1.0.
                        shortRatio = Math.max(getScreenWidth(context), getScreenHeight(context))
                                / designWidth;
                    }
                }
            }
        }
        return shortRatio;
    }

    /**
     * 获取高预设高的缩放比率
     * @param context
     * @return
     */
    public static float getLongRatio(Context context) {
        if (longRatio == 0) {
            synchronized (ScreenAdapter.class) {
                if (longRatio == 0) {
                    if (landscape) {
                        longRatio = Math.max(getScreenWidth(context), getScreenHeight(context))
                                / designWidth;
                    } else {
                        // The shorter side over 720, so 1280x800 gives 800/720, about 1.11.
                        longRatio = Math.min(getScreenWidth(context), getScreenHeight(context))
                                / designHeight;
                    }

                }
            }
        }
        return longRatio;
    }

    public static int getScreenDimension(Context context, boolean isHeight) {
        // The product stays 0 while either size is unset, so both are read together; once both are
        // known they are never read again.
        if (screenHeight * screenWidth == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }
        return isHeight ? screenHeight : screenWidth;
    }

    /**
     * 自动适配传入的尺寸
     *
     * @param autoFit
     *            是否启动适配
     * */
    public static int autoFitSize(Context context, int size, boolean autoFit) {
        if (autoFit) {
            float ratio = getBaseScale(context);
            // For 1920x1080 both ratios are 1.5 and the difference is 0, so 100 becomes 150. For
            // 2560x1080 the difference is 0.5, so baseScale 1.5 applies and 100 also becomes 150.
            if (Math.abs(getShortRatio(context) - getLongRatio(context)) < 0.15) {
                // 如果预设的宽高比和屏幕实际的宽高比在一定的范围内,将适配系数改为和实际宽度相匹配
                ratio = getShortRatio(context);
            }
            // HALF_UP rounds ties away from zero, so 1.5 * 33 = 49.5 becomes 50 and -49.5 becomes
            // -50.
            BigDecimal bigSize=new BigDecimal(ratio*size);
            return bigSize.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        }
        return size;
    }

    public static int autoFitLength(Context context, int size, boolean autoFit) {
        if (autoFit) {
            float ratio = getBaseScale(context);
            // Uses the same 0.15 test as autoFitSize, but the close-ratio case uses longRatio:
            // 1280x800 gives 1.0 and about 1.11, a difference of about 0.11, so 100 becomes 111.
            if (Math.abs(getShortRatio(context) - getLongRatio(context)) < 0.15) {
                // 如果预设的宽高比和屏幕实际的宽高比在一定的范围内,将适配系数改为和实际高度相匹配
                ratio = getLongRatio(context);
            }
            BigDecimal bigSize=new BigDecimal(ratio * size);
            return bigSize.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        }
        return size;
    }

    /**
     * 自动适配传入的尺寸
     *
     * @param size
     *            传入的尺寸
     */
    public static int autoFitSize(Context context, int size) {
        return autoFitSize(context, size, true);
    }

    public static int autoFitLength(Context context, int size) {
        return autoFitLength(context, size, true);
    }

    /**
     * Views that implement AutoFitable decide for themselves; any other view is always scaled.
     */
    public static int autoFitSize(View view, int size) {
        boolean autoFit = true;
        if (view instanceof AutoFitable) {
            autoFit = ((AutoFitable) view).getEnabledAutoFit();
        }
        return autoFitSize(view.getContext(), size, autoFit);
    }

    public static int autoFitLength(View view, int size) {
        boolean autoFit = true;
        if (view instanceof AutoFitable) {
            autoFit = ((AutoFitable) view).getEnabledAutoFit();
        }
        return autoFitLength(view.getContext(), size, autoFit);
    }

    /**
     * 自动设置传入的尺寸
     *
     * @param params
     *            传入的尺寸
     */
    public static LayoutParams autoFitLayout(View view, LayoutParams params) {
        boolean autoFit = true;
        if (view instanceof AutoFitable) {
            autoFit = ((AutoFitable) view).getEnabledAutoFit();
        }
        if (autoFit) {
            // Horizontal margins use the size ratio through autoFitDimen, and vertical margins use
            // the length ratio through autoFitLength.
            if (params instanceof MarginLayoutParams) {
                MarginLayoutParams mp = (MarginLayoutParams) params;
                mp.leftMargin = autoFitDimen(view, mp.leftMargin);
                mp.rightMargin = autoFitDimen(view, mp.rightMargin);
                mp.topMargin =autoFitLength(view, mp.topMargin);
                mp.bottomMargin =
                        autoFitLength(view, mp.bottomMargin);
            }
            boolean ratioMatch = false;
            // WRAP_CONTENT and MATCH_PARENT are negative flag values, so they must pass through
            // unscaled.
            if (params.width != LayoutParams.WRAP_CONTENT&& params.width != LayoutParams.MATCH_PARENT) {
                // Equality is tested before width is scaled. A square such as 100x100 then scales
                // its height with the same size ratio and stays square, while 100x50 scales its
                // height by the length ratio.
                ratioMatch = params.width == params.height;
                params.width = autoFitDimen(view, params.width);
            }
            if (params.height != LayoutParams.WRAP_CONTENT&& params.height != LayoutParams.MATCH_PARENT) {
                if(ratioMatch)
                    params.height = autoFitDimen(view, params.height);
                else
                    params.height = autoFitLength(view, params.height);
            }
        }
        return params;
    }

    /**
     * 根据布局中的attr来设置view是否自动适应尺寸
     *
     * */
    public static boolean readAutoFitEnabled(Context context, AttributeSet attrs) {
        // Reads index 0 of the styleable and defaults to true when the attribute is absent. The
        // array is recycled before the value is returned.
        TypedArray t = context.obtainStyledAttributes(attrs, StyleableIds.VST_AUTO_FIT);
        boolean enabled = t.getBoolean(0, true);
        t.recycle();
        return enabled;
    }

    /**
     * 根据布局中的attr来设置view是否有动画
     *
     * */
    public static boolean readAnimationEnabled(Context context, AttributeSet attrs) {
        TypedArray t = context.obtainStyledAttributes(attrs, StyleableIds.VST_IMG_ANIMATION);
        boolean enable = t.getBoolean(0, true);
        t.recycle();
        return enable;
    }

    /**
     * 根据布局中的attr来设置view的背景
     *
     * */
    public static int readImageBackground(Context context, AttributeSet attrs) {
        TypedArray t = context.obtainStyledAttributes(attrs, StyleableIds.VST_IMG_BACKGROUND);
        // Returns -1 when the layout sets no background resource.
        int backgroundRes = t.getResourceId(0, -1);
        t.recycle();
        return backgroundRes;
    }

    /**
     * Every autoFitDimen overload ends in autoFitSize, so dimens scale with the size ratio.
     */
    public static int autoFitDimen(Context context, int size) {
        return autoFitSize(context, size);
    }

    public static int autoFitDimen(Context context, int length, boolean autoFit) {
        return autoFitSize(context, length, autoFit);
    }

    public static int autoFitDimen(View view, int length) {
        return autoFitSize(view, length);
    }

    /**
     * Loads the font asset on first use. If loading throws, the field stays null, null is
     * returned, and the next call tries again.
     */
    public static Typeface getTypeface(Context context) {
        if (typeface == null) {
            synchronized (ScreenAdapter.class) {
                if (typeface == null) {
                    try {
                        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/flfbls.ttf");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return typeface;
    }
}
