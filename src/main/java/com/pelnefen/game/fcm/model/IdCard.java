package com.pelnefen.game.fcm.model;

import androidx.annotation.Keep;

/** The game server's answer to a real-name check: the holder's birthday, real-name status and adult flag. */
@Keep
public class IdCard {
    private String birthday;
    private int realname_status;
    private int is_adult;

    public String getBirthday() {
        return birthday;
    }

    public int getRealname_status() {
        return realname_status;
    }

    public int getIs_adult() {
        return is_adult;
    }
}
