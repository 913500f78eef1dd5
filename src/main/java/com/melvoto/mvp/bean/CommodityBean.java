/*
 * Pairs one goods detail object with a list of related home items. Both start as null. The setter
 * stores the given list itself, so the getter hands back that same instance and any change a
 * caller makes to it is seen by every holder.
 */
package com.melvoto.mvp.bean;
import com.torvenix.accounttransaction.bean.GoodsDetailsBean;
import com.torvenix.pellanix.basecommons.bean.AtHomeBean;

import java.util.List;

public class CommodityBean {

    private GoodsDetailsBean goodsDetails;
    private List<AtHomeBean> relGoodsList;

    public GoodsDetailsBean getGoodsDetails() {
        return goodsDetails;
    }

    public void setGoodsDetails(GoodsDetailsBean goodsDetails) {
        this.goodsDetails = goodsDetails;
    }

    public List<AtHomeBean> getRelGoodsList() {
        return relGoodsList;
    }

    public void setRelGoodsList(List<AtHomeBean> relGoodsList) {
        this.relGoodsList = relGoodsList;
    }

}
