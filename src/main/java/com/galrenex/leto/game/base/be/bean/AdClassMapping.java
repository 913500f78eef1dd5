package com.galrenex.leto.game.base.be.bean;

import androidx.annotation.Keep;

/**
 * The adapter class names of one ad platform, by ad role: its manager and the classes that load
 * banner, splash, rewarded video, full video, interstitial, interstitial video and feed ads.
 */
@Keep
public class AdClassMapping {
    private String manager;
    private String banner;
    private String splash;
    private String rewardedVideo;
    private String fullVideo;
    private String interstitial;
    private String interstitialVideo;
    private String feed;

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setSplash(String splash) {
        this.splash = splash;
    }

    public void setRewardedVideo(String rewardedVideo) {
        this.rewardedVideo = rewardedVideo;
    }

    public void setFullVideo(String fullVideo) {
        this.fullVideo = fullVideo;
    }

    public void setInterstitial(String interstitial) {
        this.interstitial = interstitial;
    }

    public void setInterstitialVideo(String interstitialVideo) {
        this.interstitialVideo = interstitialVideo;
    }

    public void setFeed(String feed) {
        this.feed = feed;
    }
}
