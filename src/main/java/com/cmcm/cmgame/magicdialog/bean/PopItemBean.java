package com.cmcm.cmgame.magicdialog.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One operations pop-up: its picture, what a tap does (click_type 1 opens on_click as a web page,
 * 2 starts the H5 game on_click), and the rules for showing it (how often, how far apart, the
 * time window in seconds, the new-user days, whether a tap retires it).
 */
public class PopItemBean {
    @SerializedName("popups_id")
    private String popups_id;
    @SerializedName("picture_url")
    private String picture_url;
    @SerializedName("click_type")
    private int click_type;
    @SerializedName("on_click")
    private String on_click;
    @SerializedName("frequency")
    private int frequency;
    @SerializedName("interval")
    private long interval;
    @SerializedName("start_time")
    private long start_time;
    @SerializedName("end_time")
    private long end_time;
    @SerializedName("new_user_days")
    private int new_user_days;
    @SerializedName("clicked")
    private boolean clicked;

    public String getPopups_id() {
        return popups_id;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public int getClick_type() {
        return click_type;
    }

    public String getOn_click() {
        return on_click;
    }

    public int getFrequency() {
        return frequency;
    }

    public long getInterval() {
        return interval;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getNew_user_days() {
        return new_user_days;
    }

    public boolean isClicked() {
        return clicked;
    }
}
