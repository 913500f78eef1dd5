/*
 * Plain holder pairing an int child user id with a long amount, which it only stores and returns.
 */
package com.melvoto.mvp.bean;

public class AccountValueBean {

    private int childUserId;
    private long amount;

    public int getChildUserId() {
        return childUserId;
    }

    public void setChildUserId(int childUserId) {
        this.childUserId = childUserId;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
