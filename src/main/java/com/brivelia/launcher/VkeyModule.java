/*
 * A serializable holder for a module's two int ids and its app entries keyed by name; apps starts
 * as an empty map.
 */
package com.brivelia.launcher;

import java.io.Serializable;
import java.util.HashMap;

public class VkeyModule implements Serializable {

    /**
     * 模块所属ID
     */
    public int mId;
    /**
     * 功能模块ID
     */
    public int mFunctionModule;

    /**
     * appinfo
     */
    public HashMap<String, VkeyAppInfo> apps = new HashMap<String, VkeyAppInfo>();
}
