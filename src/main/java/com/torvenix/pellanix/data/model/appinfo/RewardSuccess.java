/*
 * Wraps a single status string; the no-argument constructor leaves it null, and the other sets it
 * directly.
 */
package com.torvenix.pellanix.data.model.appinfo;

public class RewardSuccess {

    private String mstatus;

    public RewardSuccess() {

    }

    public RewardSuccess(String mstatus) {
        this.mstatus = mstatus;
    }

    public String getMstatus() {
        return mstatus;
    }

    public void setMstatus(String mstatus) {
        this.mstatus = mstatus;
    }
}
