package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One game of the game list: its id, name, icon, H5 page address, screen orientation and the type
 * tags that group it for display.
 */
public class GameInfo implements Cloneable {
    @SerializedName("gameId")
    private String gameId;
    @SerializedName("name")
    private String name;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("iconUrlSquare")
    private String iconUrlSquare;
    @SerializedName("slogan")
    private String slogan;
    @SerializedName("gameUrl")
    private String gameUrl;
    /** 0 portrait, 1 landscape. */
    @SerializedName("screenOrientation")
    private int screenOrientation;
    @SerializedName("typeTagList")
    private List<String> typeTagList;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconUrlSquare() {
        return iconUrlSquare;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public List<String> getTypeTagList() {
        return typeTagList;
    }

    @Override
    public GameInfo clone() {
        try {
            GameInfo copy = (GameInfo) super.clone();
            if (typeTagList != null) {
                copy.typeTagList = new ArrayList<>(typeTagList);
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
