package com.vallavan.lib.minigame.bean;

import androidx.annotation.Keep;

/** A ladder season award for a score: the score's text, its coins and icon. */
@Keep
public class LadderSeasonAwardInfo {
    private String score;
    private int coins;
    private String icon;

    public String getScore() {
        return score;
    }

    public int getCoins() {
        return coins;
    }

    public String getIcon() {
        return icon;
    }
}
