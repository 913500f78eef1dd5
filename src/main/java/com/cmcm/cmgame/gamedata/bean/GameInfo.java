package com.cmcm.cmgame.gamedata.bean;

import android.graphics.Point;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One game of the game list: its id, name, icon, H5 page (h5Game), screen orientation and the type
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
    @SerializedName("h5Game")
    private H5Game h5Game;
    /** 0 portrait, 1 landscape. */
    @SerializedName("screenOrientation")
    private int screenOrientation;
    @SerializedName("typeTagList")
    private List<String> typeTagList;
    private transient Point point;
    /** 100 marks a row that only titles the games after it. */
    private transient int showType;
    private transient boolean needReportVisible = true;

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

    public H5Game getH5Game() {
        return h5Game;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public List<String> getTypeTagList() {
        return typeTagList;
    }

    /** The game's cell (row, column) in the card it was last laid out in, or null. */
    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public int getShowType() {
        return showType;
    }

    /** True until the game's row has been reported as shown. */
    public boolean isNeedReportVisible() {
        return needReportVisible;
    }

    public void setNeedReportVisible(boolean needReportVisible) {
        this.needReportVisible = needReportVisible;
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

    /** The game's H5 page. */
    public static class H5Game {
        @SerializedName("h5_game_url")
        private String h5_game_url;

        public String getH5_game_url() {
            return h5_game_url;
        }
    }
}
