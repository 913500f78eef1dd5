/*
 * Covers a buy flow that loads commodity details, places an order, grants Bmd, reads a BmBi
 * account, queries an order and pays through a chosen channel. queryOrder, bmbpayV2 and getChannel
 * return their beans directly rather than inside AtDataObject. The PayChannelBean that
 * Presenter.bmbpayV2 takes is a nested type of the JokePayChannelBean that getChannel delivers to
 * the View.
 */
package com.melvoto.mvp.contract;

import android.content.Context;
import android.os.Bundle;

import com.melvoto.mvp.bean.ApplyBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtPayResultBean;
import com.melvoto.mvp.bean.AtSdkPayOrderBean;
import com.melvoto.mvp.bean.BmBiAccoutBean;
import com.melvoto.mvp.bean.CommodityBean;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.ui.view.JokePayView;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public interface BuyNowContract {

    interface Model {
        Flowable<AtDataObject<CommodityBean>> getShopDetails(String isLogin, Map<String, Object> params);

        /**
         * The request body is a pre-serialized String, while the other Model calls take maps.
         */
        Flowable<AtDataObject<ApplyBean>> goodsBuy(String isLogin, String requestBody);

        Flowable<AtDataObject> grantBmd(Map<String, Object> params);

        Flowable<AtDataObject<BmBiAccoutBean>> getBmBiAccount();

        Flowable<AtPayResultBean> queryOrder(String orderNo);
        Flowable<AtSdkPayOrderBean> bmbpayV2(HashMap<String, String> map);

        Flowable<JokePayChannelBean> getChannel(HashMap<String, String> map);

    }

    interface View {

        void showShopDetails(CommodityBean commodity);

        void goodsBuy(String message);

        void getBmBiAccount(BmBiAccoutBean bean);

        void showPaySuccess();

        void showError(String message);

        void getChannel(JokePayChannelBean atChannel);
    }

    interface Presenter {
        /**
         * 获取商品详情
         *
         * @param goodsNo 商品编号
         */

        void getShopDetails(String goodsNo);

        /**
         * Takes only isLogin; the Model's goodsBuy also needs a request body, which this signature
         * does not carry.
         */
        void goodsBuy(String isLogin);

        void grantBmd(Map<String, Object> params);

        void getBmBiAccount();

        void queryOrder(String orderNo);

        void getChannel(HashMap<String, String> channelMap);

        /**
         * Receives everything a payment needs in one call: the Bundle, the request map, the
         * selected channel, the pay view and a Context.
         */
        void bmbpayV2(Bundle bundle, HashMap<String, String> reqMap, JokePayChannelBean.PayChannelBean clickOption, JokePayView payView, Context activity);


    }
}
