package com.torvenix.braroria.bean;

import java.io.Serializable;

/**
 * A game to link a video to, with the letter it is sorted under.
 */
public class GVSearchBean implements Serializable {
    public String gameId;
    public String appName;
    public String icon;
    public String letters;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
