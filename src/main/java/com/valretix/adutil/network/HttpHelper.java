package com.valretix.adutil.network;

import com.valretix.core.crew.ADAssistant;
import com.valretix.network.http.builder.Request;

/**
 * The SDK's requests to the ad server that the self-platform (ADX) code sends itself.
 */
public class HttpHelper {
    private static final HttpHelper INSTANCE = new HttpHelper();

    public static HttpHelper getInstance() {
        return INSTANCE;
    }

    /** The config request of a block, signed like the aggregator's own (API 2: aggregation, else DSP). */
    public Request getDSPRequest(int API, int adType, String appKey, String blockId, String adList) {
        return new ADAssistant().getConfigRequest(API, adType, appKey, blockId, adList);
    }
}
