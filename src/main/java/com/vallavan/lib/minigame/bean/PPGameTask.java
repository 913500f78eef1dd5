package com.vallavan.lib.minigame.bean;

import androidx.annotation.Keep;

/** A task of a partner game: what to do, its coin award and whether the player has done it. */
@Keep
public class PPGameTask {
    private int award;
    private String desc;
    private boolean finished;

    public int getAward() {
        return award;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isFinished() {
        return finished;
    }
}
