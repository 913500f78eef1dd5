package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A tab bar card: its data holds one layout entry per tab ("sub_tab" entries).
 */
public class TabsDescInfo extends BaseCardDescInfo {
    @SerializedName("data")
    private List<CubeLayoutInfo> data;

    public List<CubeLayoutInfo> getData() {
        return data;
    }
}
