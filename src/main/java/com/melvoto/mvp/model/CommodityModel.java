/*
 * Supports the commodity detail view by forwarding each request to the BmAccountTransactionModule
 * singleton and returning its reactive type unchanged. It holds no fields, so its methods can be
 * called in any order. Most methods return Flowable, but getReturningBeans and cancelPriceRemind
 * return Observable, so callers must subscribe to each with the matching RxJava type.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtMessage;
import com.melvoto.mvp.bean.CommodityBean;
import com.melvoto.mvp.bean.GoodsRecommendBean;
import com.melvoto.mvp.contract.CommodityContract;
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

public class CommodityModel implements CommodityContract.Model {

    @Override
    public Flowable<AtDataObject<CommodityBean>> getShopDetails(String gameId, Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().getShopDetails(gameId,params);
    }

    @Override
    public Flowable<AtMessage>
    requestRating(Map<String, Object> map) {
        // This returns AtMessage rather than an AtDataObject, so its result is read through a
        // different type from the other calls here.
        return BmAccountTransactionModule.getInstance().requestRating(map);
    }
    
    @Override
    public Observable<DataObject<CommonSingleConfig>> getReturningBeans(Map<String, Object> params) {
        // The result is wrapped in the base library's DataObject rather than AtDataObject, so it
        // unwraps through a different type.
        return BmAccountTransactionModule.getInstance().getReturningBeans(params);
    }
    
    @Override
    public Flowable<AtDataObject<GoodsRecommendBean>> getRecommendState(Map<String, Object> map) {
        return BmAccountTransactionModule.getInstance().getRecommendState(map);
    }
    
    @Override
    public Flowable<AtDataObject> expectedPrice(Map<String, Object> map) {
        // This returns an AtDataObject with no declared payload type, and all inputs travel in the
        // map.
        return BmAccountTransactionModule.getInstance().expectedPrice(map);
    }
    
    @Override
    public Flowable<AtDataObject<TradingCommodityInfo>> goodsStatus(Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().goodsStatus(params);
    }
    
    @Override
    public Observable<AtDataObject> cancelPriceRemind(Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().cancelPriceRemind(params);
    }
}
