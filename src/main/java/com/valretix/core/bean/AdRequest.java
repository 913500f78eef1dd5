package com.valretix.core.bean;

import com.valretix.ads.api.FeedAdParams;

/**
 * A load request handed to a platform: the app's params, the ad type and the media block id.
 */
public class AdRequest {
    public FeedAdParams adRequestParams;
    public int adType;
    public String ourBlockId;

    public FeedAdParams getAdRequestParams() {
        return adRequestParams;
    }

    public void setAdRequestParams(FeedAdParams params) {
        adRequestParams = params;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getOurBlockId() {
        return ourBlockId;
    }

    public void setOurBlockId(String ourBlockId) {
        this.ourBlockId = ourBlockId;
    }
}
