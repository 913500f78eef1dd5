package com.cmcm.cmgame.cube.custom;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.google.gson.annotations.SerializedName;

/**
 * Card description parsed from a layout entry's desc.
 */
public class CustomCardDescInfo extends BaseCardDescInfo {
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }
}
