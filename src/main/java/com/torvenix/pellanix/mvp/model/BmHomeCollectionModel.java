/*
 * Provides the data sources for the collection tab: its layout page, a topic feed, a general app
 * list and a download report. Every call goes straight to a module instance with the caller's map
 * unchanged, and the class holds no fields.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.sandbox.bean.DownloadReportEntity;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.BmHomeCollectionContract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 精选合集model
 *
 */
public class BmHomeCollectionModel implements BmHomeCollectionContract.Model{

    @Override
    public Flowable<DataNewObject> getHomeCollectionData(Map<String, Object> params) {
        // Key "special-collection" selects the collection layout, while getInfiniteTopicsList uses
        // the same endpoint with "special-topic".
        return HomeLayoutApiModule.getInstance().getHomeTabPageData("special-collection", params);
    }

    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getAnotherAppDataList(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getCommonList(params);
    }

    @Override
    public Call<DownloadReportEntity> getDownloadReport(Map<String, Object> map) {
        return SyvimexApiModule.getInstance().getDownloadReport(map);
    }

    @Override
    public Flowable<DataNewObject> getInfiniteTopicsList(Map<String, Object> params) {
        // Differs from getHomeCollectionData only in the key, so any change to the shared tab-page
        // endpoint affects both methods.
        return HomeLayoutApiModule.getInstance().getHomeTabPageData("special-topic", params);
    }

}
