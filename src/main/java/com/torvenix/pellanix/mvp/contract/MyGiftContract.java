/*
 * Drives the gift screen: two kinds of claimed-gift records, the gifts still available to claim,
 * and claiming one. The Model's userCdkList and userNoCdkList both return CollectionRecordsInfo,
 * while the View receives lists of UserGiftBagInfo and the two totals through recordCount. The
 * View extends BaseAutoDisposeView and also has loading, empty, error and load-more callbacks.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppGiftBagListEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.data.model.gift.CollectionRecordsInfo;
import com.torvenix.pellanix.data.model.gift.UserGiftBagInfo;
import com.torvenix.basecommonres.base.BaseAutoDisposeView;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MyGiftContract {

    public interface View extends BaseAutoDisposeView {

        void myGiftRecord(boolean flag, List<UserGiftBagInfo> CDK);

        void getCanDrawList(boolean flag, List<AppGiftBagListEntity> list);

        void receiveGiftSuccess();

        void showLoadingView();

        void recordCount(int cdkCount, int noCdkCount);

        void loadMoreEnd();

        void loadMoreFail();

        void showErrorView(String errorMessage);

        void showNoDataView();

        void showNetWorkError();
    }

    public interface Model {
        Flowable<DataObject<CollectionRecordsInfo>> userCdkList(Map<String, Object> params);

        Flowable<DataObject<CollectionRecordsInfo>> userNoCdkList(Map<String, Object> params);

        /**
         * Returns an Observable of a list, unlike the other three Model methods, which return
         * Flowables.
         */
        Observable<DataObject<List<AppGiftBagListEntity>>> getCanDrawList(Map<String, Object> params);

        Flowable<DataObject<RechargeGiftDetailsEntity>> receiveGift(Map<String, Object> params);
    }

    public interface Presenter {
        void userCdkList(Map<String, Object> params);

        void userNoCdkList(Map<String, Object> params);

        void getCanDrawList(Map<String, Object> params);

        /**
         * Takes a Context beside the map; the Model's receiveGift yields
         * RechargeGiftDetailsEntity, but receiveGiftSuccess takes no argument, so those details do
         * not reach the View through this contract.
         */
        void receiveGift(Context context, Map<String, Object> params);
    }
}
