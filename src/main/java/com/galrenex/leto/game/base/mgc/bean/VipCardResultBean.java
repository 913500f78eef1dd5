/*
 * Wraps the list of VIP card offers together with a purchase-agreement string, and is Serializable
 * along with the VipCardBean items it holds.
 */
package com.galrenex.leto.game.base.mgc.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class VipCardResultBean implements Serializable {
    public List<VipCardBean> goods_list;
    public String buy_agreement;

    /**
     * Returns the stored list reference itself, which is null until the field or setter assigns
     * one.
     */
    public List<VipCardBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<VipCardBean> list_info) {
        this.goods_list = list_info;
    }

    public String getBuy_agreement() {
        return buy_agreement;
    }

    public void setBuy_agreement(String buy_agreement) {
        this.buy_agreement = buy_agreement;
    }
}
