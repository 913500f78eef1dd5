package com.vallavan.lib.minigame.bean;

import androidx.annotation.Keep;

/** A game in the hot-search list: what the list shows and what opening it needs. */
@Keep
public class SearchGame {
    private int id;
    private String name;
    private String icon;
    private int classify;
    private String packageurl;
    private java.util.List<String> tags;
    private String packagename;
    private int play_num;
    private String deviceOrientation;
    private String version;
    private String game_desc;
    private String yw_task_id;
    private boolean cpl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getClassify() {
        return classify;
    }

    public String getPackageurl() {
        return packageurl;
    }

    public java.util.List<String> getTags() {
        return tags;
    }

    public String getPackagename() {
        return packagename;
    }

    public int getPlay_num() {
        return play_num;
    }

    public String getDeviceOrientation() {
        return deviceOrientation;
    }

    public String getVersion() {
        return version;
    }

    public String getGame_desc() {
        return game_desc;
    }

    public String getYw_task_id() {
        return yw_task_id;
    }

    public boolean isCpl() {
        return cpl;
    }
}
