package com.pellanix.basecommonlib.utils;

import com.pellanix.basecommonlib.BmConstants;

/**
 * The shared "share_data" preferences: the same store as com.torvenix.braroria.utils.SPUtils, whose
 * put/get it keeps. The jump-url pair runs on the application (BmConstants.APPLICATION).
 */
public class SPUtils extends com.torvenix.braroria.utils.SPUtils {

    public static void putJumpUrl(String appId, String jumpUrl) {
        setContext(BmConstants.APPLICATION);
        com.torvenix.braroria.utils.SPUtils.putJumpUrl(appId, jumpUrl);
    }

    public static String getJumpUrl(String appId, String jumpUrl) {
        setContext(BmConstants.APPLICATION);
        return com.torvenix.braroria.utils.SPUtils.getJumpUrl(appId, jumpUrl);
    }
}
