package com.melvoto.mvp.bean;

/**
 * A game in the trading game search, with the index letter of its name ("#" when the name starts
 * with no letter) that the list is grouped and sorted by.
 */
public class AtSearchEntity {
    private String appName;
    private String icon;
    private String letters;
    private int gameId;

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

    public int getGameId() {
        return gameId;
    }
}
