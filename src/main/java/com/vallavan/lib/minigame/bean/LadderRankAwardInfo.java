package com.vallavan.lib.minigame.bean;

import androidx.annotation.Keep;

/** A ladder award for a rank: the rank's text, its coins and icon. */
@Keep
public class LadderRankAwardInfo {
    private String rank;
    private int coins;
    private String icon;

    public String getRank() {
        return rank;
    }

    public int getCoins() {
        return coins;
    }

    public String getIcon() {
        return icon;
    }
}
