package com.valretix.ads.api;

import java.util.List;

/**
 * Result of a feed ad load.
 */
public interface FeedAdLoadListener {
    void onAdLoaded(List<MGFeedData> ads);

    void onAdError(int errCode, String errMsg);
}
