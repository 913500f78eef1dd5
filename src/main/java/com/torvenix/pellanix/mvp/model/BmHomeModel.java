/*
 * Collects the home screen's remote requests: the paged home layout, exit dialog content,
 * SyvimexPeas data, suspension ball info, sign-in and task receive state, hot search words, a
 * general app list and download reports. Most methods return RxJava Flowables, while
 * getSyvimexPeas and getDownloadReport return Retrofit Calls the caller must execute or enqueue,
 * and getAppCommonList returns an Observable. Every method is a single delegation to a module
 * instance, so the class keeps no state and any call order is set by the caller.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;
import com.torvenix.pellanix.basecommons.bean.SuspensionBallInfo;
import com.torvenix.pellanix.basecommons.bean.AdvContentData;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.sandbox.bean.DownloadReportEntity;
import com.torvenix.pellanix.data.model.task.TaskReceiveInfo;
import com.torvenix.pellanix.data.model.task.UserSignInfo;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.BmHomeContract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class BmHomeModel implements BmHomeContract.Model {

    @Override
    public Flowable<DataNewObject> getHomepageData(int pageIndex) {
        // Unlike the tab models, this page is fetched by page index alone rather than by a tab key
        // plus a parameter map.
        return HomeLayoutApiModule.getInstance().getHomepageNewData(pageIndex);
    }

    @Override
    public Flowable<DataObject<AdvContentData>> getExitDialog() {
        return HomeLayoutApiModule.getInstance().getExitDialog();
    }

    @Override
    public Call<DataObject<SyvimexPeasBean>> getSyvimexPeas(long userId, Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getSyvimexPeas(map);
    }

    @Override
    public Flowable<DataObject<SuspensionBallInfo>> getBallInfo(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getBallInfo(params);
    }

    @Override
    public Call<DownloadReportEntity> getDownloadReport(Map<String, Object> map) {
        return SyvimexApiModule.getInstance().getDownloadReport(map);
    }

    @Override
    public Flowable<DataObject<UserSignInfo>> userSignInfo(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().userSignInfo(params);
    }


    @Override
    public Flowable<DataObject<List<HotWordsInfo>>> keyWord(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().keyWord(params);
    }

    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getAppCommonList(Map<String, Object> params) {
        // Same common-list endpoint the tab models use, returned as an Observable rather than a
        // Flowable, so callers get Observable operators and no backpressure handling.
        return BmTaskCenterModule.getInstance().getCommonList(params);
    }

    @Override
    public Flowable<DataObject<TaskReceiveInfo>> getReceiveInfo(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getReceiveInfo(params);
    }


}
