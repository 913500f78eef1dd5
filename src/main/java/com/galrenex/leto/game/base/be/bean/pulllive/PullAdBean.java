/*
 * Describes one ad entry as a flat set of public fields, each with a getter and setter that copy
 * the value without checks. @Keep tells the shrinker to leave the class and its members intact, so
 * the snake_case field names survive shrinking unchanged.
 */
package com.galrenex.leto.game.base.be.bean.pulllive;

import androidx.annotation.Keep;

/**
 * 拉活广告内容
 */
@Keep
public class PullAdBean {
    public String awaken_ad_video;
    public String awaken_deeplink_url;
    public String awaken_desc;
    public String awaken_download_url;
    public String awaken_icon;
    /**
     * A long, so identifiers above Integer.MAX_VALUE fit, unlike the int counters below.
     */
    public long awaken_id;
    public String awaken_name;
    public String awaken_packagename;
    /**
     * Held as text; no method here parses it into a time or a number.
     */
    public String awaken_play_time;
    /**
     * The five int counters default to 0 when never set, so a 0 cannot be told apart from a
     * missing value.
     */
    public int begin_liveday;
    public int day_complete_number;
    public int day_count;
    public int life_count;
    public int videocoin_count;

    /**
     * Getters and setters below do no conversion, so reading the field directly and calling the
     * accessor give the same result.
     */
    public String getAwaken_ad_video() {
        return awaken_ad_video;
    }

    public String getAwaken_deeplink_url() {
        return awaken_deeplink_url;
    }

    public String getAwaken_desc() {
        return awaken_desc;
    }

    public String getAwaken_download_url() {
        return awaken_download_url;
    }

    public String getAwaken_icon() {
        return awaken_icon;
    }

    public long getAwaken_id() {
        return awaken_id;
    }

    public String getAwaken_name() {
        return awaken_name;
    }

    public String getAwaken_packagename() {
        return awaken_packagename;
    }

    public String getAwaken_play_time() {
        return awaken_play_time;
    }

    public int getBegin_liveday() {
        return begin_liveday;
    }

    public int getDay_complete_number() {
        return day_complete_number;
    }

    public int getDay_count() {
        return day_count;
    }

    public int getLife_count() {
        return life_count;
    }

    public int getVideocoin_count() {
        return videocoin_count;
    }

    /**
     * Setters store the reference as given, so a caller can pass null to clear a field.
     */
    public void setAwaken_ad_video(String awaken_ad_video) {
        this.awaken_ad_video = awaken_ad_video;
    }

    public void setAwaken_deeplink_url(String awaken_deeplink_url) {
        this.awaken_deeplink_url = awaken_deeplink_url;
    }

    public void setAwaken_desc(String awaken_desc) {
        this.awaken_desc = awaken_desc;
    }

    public void setAwaken_download_url(String awaken_download_url) {
        this.awaken_download_url = awaken_download_url;
    }

    public void setAwaken_icon(String awaken_icon) {
        this.awaken_icon = awaken_icon;
    }

    public void setAwaken_id(long awaken_id) {
        this.awaken_id = awaken_id;
    }

    public void setAwaken_name(String awaken_name) {
        this.awaken_name = awaken_name;
    }

    public void setAwaken_packagename(String awaken_packagename) {
        this.awaken_packagename = awaken_packagename;
    }

    public void setAwaken_play_time(String awaken_play_time) {
        this.awaken_play_time = awaken_play_time;
    }

    public void setBegin_liveday(int begin_liveday) {
        this.begin_liveday = begin_liveday;
    }

    public void setDay_complete_number(int day_complete_number) {
        this.day_complete_number = day_complete_number;
    }

    public void setDay_count(int day_count) {
        this.day_count = day_count;
    }

    public void setLife_count(int life_count) {
        this.life_count = life_count;
    }

    public void setVideocoin_count(int videocoin_count) {
        this.videocoin_count = videocoin_count;
    }
}
