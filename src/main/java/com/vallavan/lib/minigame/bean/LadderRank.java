package com.vallavan.lib.minigame.bean;

import androidx.annotation.Keep;

/** A player on a ladder's ranking: name, avatar and score. */
@Keep
public class LadderRank {
    private String nickname;
    private String avatarUrl;
    private String score;

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getScore() {
        return score;
    }
}
