package com.cmcm.cmgame.gamedata.bean;

import android.graphics.Point;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A card listing games by id, with a title, the paging cursor and the rule for loading more.
 */
public class GameCardDescInfo extends BaseCardDescInfo {
    @SerializedName("title")
    private String title;
    @SerializedName("data")
    private List<String> data;
    @SerializedName("cursor")
    private String cursor;
    @SerializedName("action")
    private ActionInfo action;

    private transient Map<String, Point> gamePoints;

    public String getTitle() {
        return title;
    }

    public List<String> getData() {
        return data;
    }

    public String getCursor() {
        return cursor;
    }

    public ActionInfo getAction() {
        return action;
    }

    public void putGamePoint(String gameId, Point point) {
        if (gamePoints == null) {
            gamePoints = new HashMap<>();
        }
        gamePoints.put(gameId, point);
    }

    public Point getGamePoint(String gameId) {
        return gamePoints != null ? gamePoints.get(gameId) : null;
    }

    public static class ActionInfo {
        @SerializedName("rule")
        private String rule;

        @SerializedName("type")
        private String type;
        @SerializedName("text")
        private String text;
        @SerializedName("icon")
        private String icon;
        @SerializedName("target")
        private String target;

        public String getRule() {
            return rule;
        }

        /** "text" or "icon": how the card's title row shows the action. */
        public String getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        public String getIcon() {
            return icon;
        }

        /** The uri UriRouter opens on a tap. */
        public String getTarget() {
            return target;
        }
    }
}
