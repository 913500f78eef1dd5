/*
 * Wraps a single gift-bag total count, which reads 0 when unset.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

public class OtherDataEntity implements Serializable{

    private int giftBagTotal;

    public int getGiftBagTotal() {
        return giftBagTotal;
    }

    public void setGiftBagTotal(int giftBagTotal) {
        this.giftBagTotal = giftBagTotal;
    }
}
