/*
 * Supplies the ToBePulishedData list by delegating getInterface to the IEarningsService Retrofit
 * proxy, built once per model instance from RetrofitManager. The map is passed through unchanged,
 * and no threading is applied here.
 */
package com.torvenix.forum.user.mvp.model;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.user.bean.ToBePulishedData;
import com.torvenix.forum.user.earnings.serviceapi.IEarningsService;
import com.torvenix.forum.user.mvp.contract.ToBePublishedContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ToBePublishedModel implements ToBePublishedContract.Model {
    private IEarningsService mApi = RetrofitManager.getInstance().create(IEarningsService.class);

    @Override
    public Observable<ForumDataObject<List<ToBePulishedData>>> getInterface(Map<String, String> map) {
        return mApi.getInterface(map);
    }
}
