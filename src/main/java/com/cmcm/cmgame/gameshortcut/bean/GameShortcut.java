/*
 * Holds the icon URL, title and game URL needed to build a home-screen shortcut for one game, and
 * derives a string id from the game URL.
 */
package com.cmcm.cmgame.gameshortcut.bean;

import android.text.TextUtils;

/**
 * 游戏信息，用于生成一个游戏捷径
 */
public class GameShortcut {
    // 游戏图标
    public String iconUrl;
    // 游戏名称
    public String title;
    // 游戏链接
    public String gameUrl;

    public GameShortcut(String iconUrl, String title, String url) {
        this.iconUrl = iconUrl;
        this.title = title;
        this.gameUrl = url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    /**
     * The id is the decimal hash code of the URL, so equal URLs give equal ids and a negative hash
     * keeps its minus sign; a null URL gives "0".
     */
    public String getId() {
        if (gameUrl == null) {
            return "0";
        }
        return String.valueOf(gameUrl.hashCode());
    }

    public String getTitle() {
        return title;
    }

    /**
     * Each of the three strings must be non-null and non-empty, so an empty title alone makes the
     * shortcut invalid.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(iconUrl) && !TextUtils.isEmpty(title)
                && !TextUtils.isEmpty(gameUrl);
    }
}
