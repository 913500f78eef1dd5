/*
 * Carries a count and a noCdkTotal value, both set in the constructor. Unlike the other gift count
 * message, both can be overwritten afterwards through setters.
 */
package com.torvenix.pellanix.data.eventbus;

public class GiftReceiveCountEvent {

    private int count;

    private int noCdkTotal;

    public GiftReceiveCountEvent(int count,int noCdkTotal) {
        this.count = count;
        this.noCdkTotal = noCdkTotal;
    }


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getNoCdkTotal() {
        return noCdkTotal;
    }

    public void setNoCdkTotal(int noCdkTotal) {
        this.noCdkTotal = noCdkTotal;
    }
}
