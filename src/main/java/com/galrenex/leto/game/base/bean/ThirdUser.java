package com.galrenex.leto.game.base.bean;

import androidx.annotation.Keep;

/** The host app's user as the SDK keeps it (LetoSpUtil): its guid, else its mobile, keys the user's records. */
@Keep
public class ThirdUser {
    private String guid;
    private String mobile;

    public String getGuid() {
        return guid;
    }

    public String getMobile() {
        return mobile;
    }
}
