package com.pellanix.basecommonlib.utils;

import com.torvenix.resource.Provider;

/** Base addresses chosen by BmConstants.init for the current environment. */
public final class BmBaseUrlConfig {

    private BmBaseUrlConfig() {
    }

    /**
     * The video API's address: API_DOMAIN, on which the twin client app.braroria.api calls the same
     * paths (BmConstants.VIDEO_HTTP_ADDER is the host of the uploaded video files).
     */
    public static String getVideoUrl() {
        return Provider.getProperty("API_DOMAIN");
    }
}
