/*
 * Fulfils the earnings model by passing each request map unchanged to the Retrofit service. It
 * adds no threading, caching or error handling, and leaves all of that to the presenter.
 */
package com.torvenix.forum.user.earnings.mvp.model;

import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;
import com.torvenix.forum.user.earnings.mvp.contract.EarningsContract;
import com.torvenix.forum.user.earnings.serviceapi.IEarningsService;

import io.reactivex.Observable;

import java.util.Map;

public class EarningsModel implements EarningsContract.Model {

    /**
     * Created once per model instance from the shared RetrofitManager, and every method below
     * delegates to it.
     */
    private IEarningsService mApi = RetrofitManager.getInstance().create(IEarningsService.class);


    @Override
    public Observable<EarningsData> getEarningsAmount(Map<String, String> map) {
        return mApi.getEarningsAmount(map);
    }

    @Override
    public Observable<VideoEarningsEntity> getVideoEarningsList(Map<String, String> map) {
        return mApi.getVideoEarningsList(map);
    }

    @Override
    public Observable<RewardData> getIncomeList(Map<String, String> map) {
        return mApi.getIncomeList(map);
    }

    @Override
    public Observable<RewardData> getExpensesList(Map<String, String> map) {
        return mApi.getExpensesList(map);
    }
}
