/*
 * Gives the purchase presenter one Model that forwards each call to a module singleton and returns
 * that module's stream unchanged. It holds no fields of its own.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.AtSyvimexCashFlowModule;
import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.ApplyBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtPayResultBean;
import com.melvoto.mvp.bean.AtSdkPayOrderBean;
import com.melvoto.mvp.bean.BmBiAccoutBean;
import com.melvoto.mvp.bean.CommodityBean;
import com.melvoto.mvp.contract.BuyNowContract;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * Model for the purchase flow. It uses two back ends: order, reward and detail calls go to
 * BmAccountTransactionModule, while channel, order query, payment and balance calls go to
 * AtSyvimexCashFlowModule.
 */
public class BuyNowModel implements BuyNowContract.Model {
    @Override
    public Flowable<AtDataObject<ApplyBean>> goodsBuy(String pay, String id) {
        // The pay and id strings go to the module in that order, with no validation here.
        return BmAccountTransactionModule.getInstance().goodsBuy(pay,id);
    }
    
    @Override
    public Flowable<JokePayChannelBean> getChannel(HashMap<String, String> map) {
        // The channel and payment calls take a HashMap of strings, unlike the Map of objects used
        // by the order and detail calls, so callers must build the matching map type.
        return AtSyvimexCashFlowModule.getInstance().getChannel(map);
    }
    
    @Override
    public Flowable<AtPayResultBean> queryOrder(String orderId) {
        // queryOrder, bmbpayV2 and getChannel return bare result beans rather than AtDataObject
        // wrappers, so callers read them without unwrapping.
        return AtSyvimexCashFlowModule.getInstance().queryOrder(orderId);
    }
    
    @Override
    public Flowable<AtSdkPayOrderBean> bmbpayV2(HashMap<String, String> map) {
        return AtSyvimexCashFlowModule.getInstance().bmbpayV2(map);
    }
    
    @Override
    public Flowable<AtDataObject<BmBiAccoutBean>> getBmBiAccount() {
        return AtSyvimexCashFlowModule.getInstance().getBmBiAccount();
    }
    
    @Override
    public Flowable<AtDataObject>
    grantBmd(Map<String, Object> params) {
        // grantBmd returns an AtDataObject with no declared payload type, and its params map is
        // forwarded as given.
        return BmAccountTransactionModule.getInstance().grantBmd(params);
    }
    
    @Override
    public Flowable<AtDataObject<CommodityBean>> getShopDetails(String gameId, Map<String, Object> params) {
        // This is the same forwarding as CommodityModel.getShopDetails, with the gameId passed
        // separately from the params map.
        return BmAccountTransactionModule.getInstance().getShopDetails(gameId,params);
    }
}
