/*
 * Serves card and voucher lists and card merging from the SyvimexCashFlowModule singleton. The two
 * lists come back as Retrofit Calls of paged ModelPageInfo results built from string-valued
 * parameters, while merging returns a Flowable and takes an Object map.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.pellanix.forum.http.bean.forum.ModelPageInfo;
import com.torvenix.pellanix.http.SyvimexCashFlowModule;
import com.torvenix.pellanix.mvp.contract.AllBmBeanCardContract;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

public class AllBmBeanCardModel implements AllBmBeanCardContract.Model {
    @Override
    public Call<DataObject<ModelPageInfo<BmCardBean>>> bmbCardList(Map<String, String> params) {
        // The Call sends nothing until the caller executes or enqueues it, and the same holds for
        // voucherList.
        return SyvimexCashFlowModule.getInstance().bmbCardList(params);
    }

    @Override
    public Call<DataObject<ModelPageInfo<CashCouponBean>>> voucherList(Map<String, String> params) {
        return SyvimexCashFlowModule.getInstance().voucherList(params);
    }

    /**
     * Merges cards through SyvimexCashFlowModule using the given parameters.
     */
    @Override
    public Flowable<DataObject> mergeCard(Map<String, Object> params) {
        return SyvimexCashFlowModule.getInstance().mergeCard(params);
    }
}
