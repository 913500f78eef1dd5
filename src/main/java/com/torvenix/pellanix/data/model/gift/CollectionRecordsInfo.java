/*
 * Holds a batch of gift bag records as a list of UserGiftBagInfo, plus two separate counts, total
 * and noCdkTotal.
 */
package com.torvenix.pellanix.data.model.gift;

import java.util.List;

public class CollectionRecordsInfo {

    private int total;
    private int noCdkTotal;
    /**
     * The getter returns this stored list itself and the setter keeps the caller's reference;
     * nothing here ties the list's size to total.
     */
    private List<UserGiftBagInfo> userGiftBags;

    public List<UserGiftBagInfo> getUserGiftBags() {
        return userGiftBags;
    }

    public void setUserGiftBags(List<UserGiftBagInfo> userGiftBags) {
        this.userGiftBags = userGiftBags;
    }


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getNoCdkTotal() {
        return noCdkTotal;
    }

    public void setNoCdkTotal(int noCdkTotal) {
        this.noCdkTotal = noCdkTotal;
    }

}
