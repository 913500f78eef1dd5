// Stand-in for the Umeng share SDK's platform settings (com.umeng.socialize), which no registry serves:
// only the members the app calls. It keeps each platform's keys and file provider; the stand-in's
// sharing (UMShareAPI) hands links to the platform's app and needs none of them.
package com.umeng.socialize;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlatformConfig {
    /** The keys set for each platform ("weixin", "qq", "sina"), and each platform's file provider. */
    public static final Map<String, String[]> KEYS = new LinkedHashMap<>();
    public static final Map<String, String> FILE_PROVIDERS = new LinkedHashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        KEYS.put("weixin", new String[]{appId, appSecret});
    }

    public static void setWXFileProvider(String authority) {
        FILE_PROVIDERS.put("weixin", authority);
    }

    public static void setQQZone(String appId, String appKey) {
        KEYS.put("qq", new String[]{appId, appKey});
    }

    public static void setQQFileProvider(String authority) {
        FILE_PROVIDERS.put("qq", authority);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        KEYS.put("sina", new String[]{appKey, appSecret, redirectUrl});
    }

    public static void setSinaFileProvider(String authority) {
        FILE_PROVIDERS.put("sina", authority);
    }
}
