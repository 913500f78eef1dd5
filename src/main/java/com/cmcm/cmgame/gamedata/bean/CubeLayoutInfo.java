package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a scene layout: the card's id, its view type (e.g. "card_game_list", "tabs") and
 * its description, which the converter of that view type parses.
 */
public class CubeLayoutInfo {
    @SerializedName("id")
    private String id;
    @SerializedName("view")
    private String view;
    @SerializedName("desc")
    private JsonObject desc;

    public String getId() {
        return id;
    }

    public String getView() {
        return view;
    }

    public JsonObject getDesc() {
        return desc;
    }
}
