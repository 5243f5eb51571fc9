package com.brivelia.launcher;

import java.io.Serializable;

/**
 * 包名内容
 * </p>
 */
public class VkeyAppInfo implements Serializable {
    /**
     * 应用名字
     */
    public String appName;
    /**
     * 包名
     */
    public String packageName;
}
