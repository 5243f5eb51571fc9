/*
 * Maps the string cp to a platform icon and an integer definition level to a Chinese display
 * label. getPlatformIcon compares cp against a fixed set of codes in one chained conditional and
 * loads the matching density-specific drawable through SystemUtils. getDefinitionName switches on
 * the level. Both return null for anything unmatched, so callers must handle a missing icon or
 * label.
 */
package com.brivelia.player.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.brivelia.dev.common.io.SystemUtils;
import com.brivelia.player.DrawableResources;

public class PlatformIconHelper {
    /**
     * Each test is written as literal.equals(cp), so a null cp falls through every branch and
     * returns null instead of throwing. Matching is exact and case-sensitive, so "Youku" returns
     * null while "youku" returns the Youku icon. "imgo" and "imgotv" share one icon, and every
     * other code maps to its own drawable.
     */
    public static Drawable getPlatformIcon(Context context, String cp) {
        return "163".equals(cp) ? SystemUtils.getDensityDrawable(context, DrawableResources.ic_platform_163) :
            "56w".equals(cp) ? SystemUtils.getDensityDrawable(context, DrawableResources.ic_platform_56) :
                "cntv".equals(cp) ? SystemUtils.getDensityDrawable(context, DrawableResources.ic_platform_cntv) :
                    "funshion".equals(cp) ? SystemUtils.getDensityDrawable(context, DrawableResources.ic_platform_funshion) :
                        "qiyi".equals(cp) ? SystemUtils.getDensityDrawable(context, DrawableResources.ic_platform_iqiyi) :
                            "letv".equals(cp) ? SystemUtils.getDensityDrawable(context, DrawableResources.ic_platform_letv) :
                                "pps".equals(cp) ? SystemUtils.getDensityDrawable(context, DrawableResources.ic_platform_pps) :
                                    "pptv".equals(cp) ? SystemUtils.getDensityDrawable(context, DrawableResources.ic_platform_pptv) :
                                        "qqlive".equals(cp) ? SystemUtils.getDensityDrawable(context, DrawableResources.ic_platform_tencent) :
                                            "sina".equals(cp) ? SystemUtils.getDensityDrawable(context, DrawableResources.ic_platform_sina) :
                                                "sohu".equals(cp) ? SystemUtils.getDensityDrawable(context, DrawableResources.ic_platform_sohu) :
                                                    "tudou".equals(cp) ? SystemUtils.getDensityDrawable(context, DrawableResources.ic_platform_tudou) :
                                                        "youku".equals(cp) ? SystemUtils.getDensityDrawable(context, DrawableResources.ic_platform_youku) :
                                                            "tv189".equals(cp) ? SystemUtils.getDensityDrawable(context, DrawableResources.ic_platform_tv189) :
                                                                "xunlei".equals(cp) ? SystemUtils.getDensityDrawable(context, DrawableResources.ic_platform_xunlei) :
                                                                    "baofeng".equals(cp) ? SystemUtils.getDensityDrawable(context, DrawableResources.ic_platform_baofeng) :
                                                                        ("imgo".equals(cp) || "imgotv".equals(cp)) ? SystemUtils.getDensityDrawable(context, DrawableResources.ic_platform_imgo) :
                                                                            "wasu".equals(cp) ? SystemUtils.getDensityDrawable(context, DrawableResources.ic_platform_wasu) :
                                                                                "bilibili".equals(cp) ? SystemUtils.getDensityDrawable(context, DrawableResources.ic_platform_bilibili) :
                                                                                    "acfun".equals(cp) ? SystemUtils.getDensityDrawable(context, DrawableResources.ic_platform_acfun) :
                                                                                        "baidu".equals(cp) ? SystemUtils.getDensityDrawable(context, DrawableResources.ic_platform_baidu) : null;
    }

    /**
     * Levels map as follows: 0 smooth, 1 standard, 2 high, 3 super, 4 Blu-ray, 5 original, and 6
     * 4K. Any other value, such as 7 or -1, returns null.
     */
    public static String getDefinitionName(int definition) {
        String definitionName = null;
        // Each case breaks, so the out-of-order listing does not change the result.
        switch (definition) {
            case 2:
                definitionName = "高清";
                break;
            case 3:
                definitionName = "超清";
                break;
            case 1:
                definitionName = "标清";
                break;
            case 4:
                definitionName = "蓝光";
                break;
            case 5:
                definitionName = "原画";
                break;
            case 6:
                definitionName = "4K";
                break;
            case 0:
                definitionName = "流畅";
                break;
        }
        return definitionName;
    }
}
