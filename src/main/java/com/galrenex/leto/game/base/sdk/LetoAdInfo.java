package com.galrenex.leto.game.base.sdk;

import androidx.annotation.Keep;

/**
 * What the SDK tells the app about one ad: its platform, app and position ids, and whether its video
 * was played to the end.
 */
@Keep
public class LetoAdInfo {
    private String adPlatform;
    private String adAppId;
    private String adPlaceId;
    private boolean videoPlayEnd;

    public String getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public void setAdPlaceId(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public boolean isVideoPlayEnd() {
        return videoPlayEnd;
    }

    public void setVideoPlayEnd(boolean videoPlayEnd) {
        this.videoPlayEnd = videoPlayEnd;
    }
}
