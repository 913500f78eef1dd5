package com.galrenex.leto.game.base.mgc.bean;

import androidx.annotation.Keep;

/** One past withdrawal or exchange of coins: when, its status, what for, and how much of which coin. */
@Keep
public class WithdrawHistory {
    private String create_time;
    private int status;
    private String content;
    private String coin_name;
    private float amount;

    public String getCreate_time() {
        return create_time;
    }

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public String getCoin_name() {
        return coin_name;
    }

    public float getAmount() {
        return amount;
    }
}
