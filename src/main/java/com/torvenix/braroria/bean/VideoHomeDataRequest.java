/*
 * Gathers five strings (channel number, mobile platform, platform id, statistics number and token)
 * with a GVUserBehaviour object into one request object, each field public and exposed through
 * plain getters and setters.
 */
package com.torvenix.braroria.bean;

public class VideoHomeDataRequest {
    public String channel_number;
    public String mobile_platform;
    public String platform_id;
    /**
     * All string fields default to null, and nothing in this class fills or checks them.
     */
    public String statistics_no;
    public String token;
    /**
     * Holds the GVUserBehaviour by reference, so changes made to its lists after it is set are
     * visible through this request; it stays null unless set.
     */
    public GVUserBehaviour user_behaviour;

    public String getChannel_number() {
        return channel_number;
    }

    public String getMobile_platform() {
        return mobile_platform;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public String getStatistics_no() {
        return statistics_no;
    }

    public String getToken() {
        return token;
    }

    public GVUserBehaviour getUser_behaviour() {
        return user_behaviour;
    }

    public void setChannel_number(String channel_number) {
        this.channel_number = channel_number;
    }

    public void setMobile_platform(String mobile_platform) {
        this.mobile_platform = mobile_platform;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    public void setStatistics_no(String statistics_no) {
        this.statistics_no = statistics_no;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_behaviour(GVUserBehaviour user_behaviour) {
        this.user_behaviour = user_behaviour;
    }
}
