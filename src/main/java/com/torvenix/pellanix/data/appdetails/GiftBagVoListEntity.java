/*
 * Pairs a gift bag with the cdk string tied to it, stored as plain references. The cdk stays null
 * until set.
 */
package com.torvenix.pellanix.data.appdetails;
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity;

import java.io.Serializable;

public class GiftBagVoListEntity implements Serializable {

    private String cdk;
    private GiftBagEntity giftBag;

    public String getCdk() {
        return cdk;
    }

    public void setCdk(String cdk) {
        this.cdk = cdk;
    }

    public GiftBagEntity getGiftBag() {
        return giftBag;
    }

    public void setGiftBag(GiftBagEntity giftBag) {
        this.giftBag = giftBag;
    }
}
