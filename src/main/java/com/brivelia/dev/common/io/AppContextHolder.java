package com.brivelia.dev.common.io;

import android.content.Context;

/**
* <p><b>Title</b>: Context 工具类 </p>
 * <p>
 * 保存 Application 级别的 Context，使用前请先调用 {@link #init(Context)} 初始化此类
 */
public class AppContextHolder  {
    private static Context appContext;

    /**
     * Takes the application context so no Activity is held in a static field; a null context
     * throws here.
     */
    public static void init(Context context){
        appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }

}
