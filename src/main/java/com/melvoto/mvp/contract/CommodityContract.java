/*
 * Serves a commodity detail screen: details, recommendation state, goods status, expected price,
 * price-remind cancellation, ratings and a returning-beans config. Most Model calls return
 * Flowable, but cancelPriceRemind and getReturningBeans return Observable. getReturningBeans wraps
 * its result in DataObject instead of AtDataObject, so callers need the matching RxJava type. The
 * View has no callback taking expectedPrice or getReturningBeans results.
 */
package com.melvoto.mvp.contract;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtMessage;
import com.melvoto.mvp.bean.CommodityBean;
import com.melvoto.mvp.bean.GoodsRecommendBean;
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

/**
 * Commodity
 *
 */

public interface CommodityContract {
    interface Model {
        /**
         * Takes a token String and a map, whereas the Presenter's getShopDetails takes a boolean
         * isLogin and a json String.
         */
        Flowable<AtDataObject<CommodityBean>> getShopDetails(String token, Map<String, Object> params);

        Flowable<AtDataObject<GoodsRecommendBean>> getRecommendState(Map<String, Object> params);

        Flowable<AtDataObject<TradingCommodityInfo>> goodsStatus(Map<String, Object> params);

        Flowable<AtDataObject> expectedPrice(Map<String, Object> params);

        Observable<AtDataObject> cancelPriceRemind(Map<String, Object> params);

        /**
         * Returns AtMessage directly, the same type View.getRating accepts.
         */
        Flowable<AtMessage> requestRating(Map<String, Object> params);

        Observable<DataObject<CommonSingleConfig>> getReturningBeans(Map<String, Object> params);
    }

    interface View {

        void showShopDetails(CommodityBean commodity);

        void cancelSuccess();

        void getRecommendState(GoodsRecommendBean bean);

        void goodsStatus(TradingCommodityInfo tradingCommodityInfo);

        void getRating(AtMessage data);
    }

    interface Presenter {

        void requestRating(Map<String, Object> params);

        void getShopDetails(boolean isLogin, String json);

        void getRecommendState(Map<String, Object> params);

        void goodsStatus(Map<String, Object> params);

        void expectedPrice(Map<String, Object> params);

        void cancelPriceRemind(Map<String, Object> params);

        void getReturningBeans(Map<String, Object> params);
    }
}
