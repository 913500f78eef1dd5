package com.valretix.commom.utils;

import android.content.Context;

import com.valretix.common.utils.ContextUtil;

/**
 * Network state.
 */
public class NetworkUtil {
    public enum NetworkType { NETWORK_NO, NETWORK_WIFI, NETWORK_MOBILE, NETWORK_UNKNOWN }

    public static boolean isConnected(Context context) {
        return ContextUtil.isNetworkConnected(context);
    }

    public static NetworkType getNetworkType(Context context) {
        switch (ContextUtil.getNetworkTypeInt(context)) {
            case 0:
                return NetworkType.NETWORK_NO;
            case 1:
                return NetworkType.NETWORK_WIFI;
            case 2:
                return NetworkType.NETWORK_MOBILE;
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }
}
