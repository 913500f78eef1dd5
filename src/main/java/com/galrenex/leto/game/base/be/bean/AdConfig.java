package com.galrenex.leto.game.base.be.bean;

import androidx.annotation.Keep;

/**
 * One ad platform's settings from the SDK's ad config: the platform name, its app id, the ad type
 * asked for and the position ids of each ad type; self_render 0 asks for the express template.
 */
@Keep
public class AdConfig {
    public String platform;
    public String app_id;
    public int adType;
    public String banner_pos_id;
    public String interstitial_pos_id;
    public String splash_pos_id;
    public String feed_pos_id;
    public String video_pos_id;
    public String video_horizontal_pos_id;
    public String interstitial_video_pos_id;
    public String interstitial_video_horizontal_pos_id;
    public int self_render;

    public String getPlatform() {
        return platform;
    }

    public String getApp_id() {
        return app_id;
    }

    public int getAdType() {
        return adType;
    }

    public int getSelf_render() {
        return self_render;
    }

    public String getBanner_pos_id() {
        return banner_pos_id;
    }

    public String getInterstitial_pos_id() {
        return interstitial_pos_id;
    }

    public String getSplash_pos_id() {
        return splash_pos_id;
    }

    public String getFeed_pos_id() {
        return feed_pos_id;
    }

    public String getVideo_pos_id() {
        return video_pos_id;
    }

    public String getVideo_horizontal_pos_id() {
        return video_horizontal_pos_id;
    }
}
