/*
 * Supplies the CommonIndicatorContract model by passing each request straight to an API module
 * obtained through getInstance. Tab indicators come from HomeLayoutApiModule and tag lists from
 * BmTaskCenterModule. Neither method adds caching, threading or error handling, so the caller
 * picks schedulers and handles failures when it subscribes to the returned Observable.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.CommonIndicatorContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class CommonIndicatorModel implements CommonIndicatorContract.Model {
    @Override
    public Observable<DataObject<BmIndicatorEntity>> getTabIndicatorList(String indicator) {
        return HomeLayoutApiModule.getInstance().getTabIndicatorList(indicator);
    }
    @Override
    public Observable<DataObject<List<TagListEntity>>> getTgsList(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getTgsList(params);
    }
}
