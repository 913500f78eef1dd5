package com.galrenex.leto.game.base.mgc.bean;

import androidx.annotation.Keep;

/** A way to withdraw coins (type 0 WeChat, 1 bank card), and whether the user picked it. */
@Keep
public class WithdrawTypeItem {
    public int type;
    public boolean selected;
    private String name;

    public String getName() {
        return name;
    }
}
