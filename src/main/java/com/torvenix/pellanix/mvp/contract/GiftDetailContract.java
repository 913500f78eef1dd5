/*
 * Declares roles for two kinds of gift: an app's exclusive gift packs with their CDK codes, and
 * recharge gifts with detail, claim and list calls. Every Model call takes one parameter map and
 * returns a Flowable of DataObject with a typed payload. Each Presenter method has a View callback
 * of the same name that takes that payload unwrapped.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.GameGiftEntity;
import com.torvenix.pellanix.data.appdetails.GiftDetailsBean;
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftListBean;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface GiftDetailContract {

    interface Model {


        /**
         * 获取app的专属礼包相关信息
         * @param reqParams
         * @return
         */
        Flowable<DataObject<GameGiftEntity>> getAppGiftList(Map<String, Object> reqParams);


        /**
         * 获取app的礼包cdk
         * @param reqParams
         * @return
         */
        Flowable<DataObject<AppGiftCdk>> getGiftCdk(Map<String, Object> reqParams);


        //充值礼包详情
        Flowable<DataObject<GiftDetailsBean>> giftDetails(Map<String, Object> obj);
        //领取充值礼包
        Flowable<DataObject<RechargeGiftDetailsEntity>> receiveGift(Map<String, Object> obj);

        //获取充值礼包列表
        Flowable<DataObject<List<RechargeGiftListBean>>> rechargeBagList(Map<String, Object> obj);
    }

    interface View {

        void getAppGiftList(GameGiftEntity gameGiftEntity);

        void getGiftCdk(AppGiftCdk appGiftCdk);

        //充值礼包详情
        void giftDetails(GiftDetailsBean detailsBean);


        /**
         * Claim results use RechargeGiftDetailsEntity, a different type from the GiftDetailsBean
         * that giftDetails delivers.
         */
        void receiveGift(RechargeGiftDetailsEntity detailsEntity);

        //获取充值礼包列表
        void rechargeBagList(List<RechargeGiftListBean> entityList);
        /**
         * The only failure callback; it takes just a message and no request identifier.
         */
        void fail(String errorMsg);
    }

    interface Presenter {

        /**
         * 获取app的专属礼包相关信息
         * @param reqParams
         */
        void getAppGiftList(Map<String, Object> reqParams);


        /**
         * 获取app的礼包cdk
         * @param reqParams
         */
        void getGiftCdk(Map<String, Object> reqParams);


        //充值礼包详情
        void giftDetails(Map<String, Object> obj);

        //领取充值礼包
        void receiveGift(Map<String,Object> obj);


        void rechargeBagList(Map<String, Object> obj);

    }
}
