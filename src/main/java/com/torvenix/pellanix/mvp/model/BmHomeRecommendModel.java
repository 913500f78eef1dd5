/*
 * Feeds the recommended home tab: its layout, two app lists, suspension ball info, sign-in and
 * task receive state, an activity receive action and two download report requests. Each method
 * makes one delegation to a module instance, and the class keeps no state.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.SuspensionBallInfo;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeActivityInfo;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.sandbox.bean.DownloadReportEntity;
import com.torvenix.pellanix.data.model.task.TaskReceiveInfo;
import com.torvenix.pellanix.data.model.task.UserSignInfo;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.BmHomeRecommendContract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 首页Model
 *
 */
public class BmHomeRecommendModel implements BmHomeRecommendContract.Model {

    @Override
    public Flowable<DataNewObject> getHomeRecommendData(Map<String, Object> params) {
        // The "homepage" key selects this tab's layout; other tab models call the same method with
        // their own keys.
        return HomeLayoutApiModule.getInstance().getHomeTabPageData("homepage", params);
    }

    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getAnotherAppDataList(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getCommonList(params);
    }

    /**
     * getAnotherAppDataList and getInfiniteAppList reach the same getCommonList request, so only
     * the params the caller supplies tell the two lists apart.
     */
    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getInfiniteAppList(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getCommonList(params);
    }

    @Override
    public Flowable<DataObject<SuspensionBallInfo>> getBallInfo(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getBallInfo(params);
    }

    @Override
    public Flowable<DataObject<UserSignInfo>> userSignInfo(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().userSignInfo(params);
    }

    @Override
    public Flowable<DataObject<TaskReceiveInfo>> getReceiveInfo(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getReceiveInfo(params);
    }

    @Override
    public Call<DownloadReportEntity> getDownloadReport(Map<String, Object> map) {
        return SyvimexApiModule.getInstance().getDownloadReport(map);
    }

    /**
     * Unlike getDownloadReport, which goes to the API module, this routes to the task center
     * module's appDownloadInfo; both return a Call the caller must execute or enqueue.
     */
    @Override
    public Call<DownloadReportEntity> getNewDownloadReport(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().appDownloadInfo(params);
    }

    @Override
    public Flowable<BmHomeActivityInfo> received(Map<String, Object> params) {
        // The stream carries BmHomeActivityInfo directly, not wrapped in DataObject, so callers
        // read its fields without unwrapping.
        return BmTaskCenterModule.getInstance().received(params);
    }
}
