/*
 * Defines the contract for card and voucher lists. mergeCard goes through a Flowable, while the
 * two list calls return Retrofit Calls whose paged results reach the View as ModelPageInfo.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.pellanix.forum.http.bean.forum.ModelPageInfo;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

public interface AllBmBeanCardContract {

    interface View {
        void mergeCard(DataObject dataObject);
        void cardList(ModelPageInfo<BmCardBean> modelPageInfo);
        /**
         * Receives the result of voucherList.
         */
        void cherList(ModelPageInfo<CashCouponBean> modelPageInfo);


    }

    interface Presenter {
        void mergeCard(Map<String, Object> queryMap);
        /**
         * The list calls take String-valued maps, unlike the Object-valued map of mergeCard.
         */
        void bmbCardList(Map<String, String> queryMap);
        void voucherList(Map<String, String> queryMap);
    }

    interface Model {
        Flowable<DataObject> mergeCard( Map<String, Object> queryMap);
        /**
         * Returns unstarted Calls, so the caller chooses the thread and must execute or enqueue
         * each one once.
         */
        Call<DataObject<ModelPageInfo<BmCardBean>>> bmbCardList(  Map<String, String> queryMap);
        Call<DataObject<ModelPageInfo<CashCouponBean>>> voucherList(  Map<String, String> queryMap);


    }
}
