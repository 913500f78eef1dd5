package com.pellanix.basecommonlib.utils;

import com.pellanix.basecommonlib.BmConstants;

/** Base addresses chosen by BmConstants.init for the current environment. */
public final class BmBaseUrlConfig {

    private BmBaseUrlConfig() {
    }

    /** The video server's address. */
    public static String getVideoUrl() {
        return BmConstants.VIDEO_HTTP_ADDER;
    }
}
