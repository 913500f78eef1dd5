package com.cmcm.cmgame.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.CmGameAppInfo;

import java.util.UUID;

/**
 * The SDK's settings as its requests need them, read from the host's CmGameAppInfo.
 */
public final class SdkConfig {
    public static final String SDK_VERSION = "1.0.0";

    private SdkConfig() {
    }

    public static Context getAppContext() {
        return AppContextHolder.getContext();
    }

    public static String getAppId() {
        CmGameAppInfo info = SdkStateHolder.getAppInfo();
        return info != null && info.getAppId() != null ? info.getAppId() : "";
    }

    /**
     * The host's game server address (CmGameAppInfo.appHost), with https:// when it has no scheme. For runs
     * and tests the system property provider.server, which points the app's domains at the back-end
     * stand-in (com.torvenix.resource.Provider), stands for a host that is set.
     */
    public static String getBaseUrl() {
        CmGameAppInfo info = SdkStateHolder.getAppInfo();
        String host = info != null ? info.getAppHost() : null;
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        host = System.getProperty("provider.server", host).replaceFirst("/+$", "");
        return host.contains("://") ? host : "https://" + host;
    }

    /** A random id made once per install. */
    public static String getClientIid() {
        String iid = PreferencesUtils.getString("sp_client_iid", "");
        if (TextUtils.isEmpty(iid)) {
            iid = UUID.randomUUID().toString();
            PreferencesUtils.putString("sp_client_iid", iid);
        }
        return iid;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static long getUid() {
        return SdkStateHolder.getUid();
    }

    /** Whether the host asked for the reward challenge card. */
    public static boolean isRewardEnabled() {
        CmGameAppInfo info = SdkStateHolder.getAppInfo();
        return info != null && info.isShowRewardChallenge();
    }
}
