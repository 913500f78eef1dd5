/*
 * Groups share-list and report calls, all forwarded to BmTaskCenterModule with the request map
 * passed through. Result types vary: a Retrofit Call, an Observable of app entries, and Flowables
 * for the report reasons, details and submission.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.comment.ReportDetailsInfo;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.MyShareContract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MyShareModel implements MyShareContract.Model {
    /**
     * Returns CommonSuccessBean without a DataObject wrapper. It comes as an unsent Call that the
     * caller must execute or enqueue once.
     */
    @Override
    public Call<CommonSuccessBean> listRewardRecord(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().userReport(map);
    }

    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getAppShareList(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().getAppShareList(maps);
    }

    @Override
    public Flowable<DataObject<List<ReportReasonEntity>>> reaSonList(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().reaSonList(maps);
    }

    @Override
    public Flowable<DataObject<ReportDetailsInfo>> reportDetails(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().reportDetails(maps);
    }

    /**
     * Uses a raw DataObject with no type argument, so any payload arrives untyped.
     */
    @Override
    public Flowable<DataObject> report(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().report(maps);
    }

}
