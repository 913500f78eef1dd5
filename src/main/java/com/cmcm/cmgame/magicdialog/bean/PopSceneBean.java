package com.cmcm.cmgame.magicdialog.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A scene and the pop-ups that may show in it, in order.
 */
public class PopSceneBean {
    @SerializedName("scene_id")
    private String scene_id;
    @SerializedName("popups_ids")
    private List<String> popups_ids;

    public String getScene_id() {
        return scene_id;
    }

    public List<String> getPopups_ids() {
        return popups_ids;
    }
}
