package com.vallavan.lib.minigame.bean;

import androidx.annotation.Keep;

/** A suggested search word: type 0 searches for it; otherwise it names a game (game_id, 0 for none) to open. */
@Keep
public class SearchKeyWord {
    private String keyword;
    private int is_hot;
    private int type;
    private int game_id;
    private int classify;
    private String game_name;
    private String game_icon;
    private String packageurl;
    private String packagename;
    private String game_desc;
    private int play_num;
    private String deviceOrientation;
    private String version;
    private String yw_task_id;
    private boolean cpl;

    public String getKeyword() {
        return keyword;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getType() {
        return type;
    }

    public int getGame_id() {
        return game_id;
    }

    public int getClassify() {
        return classify;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_icon() {
        return game_icon;
    }

    public String getPackageurl() {
        return packageurl;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getGame_desc() {
        return game_desc;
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

    public String getYw_task_id() {
        return yw_task_id;
    }

    public boolean isCpl() {
        return cpl;
    }
}
