/*
 * Backs the loading screen with three network calls, each drawn from a different module: an app
 * version check, the opening advert, and a switch query keyed by device ID and package name. The
 * class only forwards arguments and returns what the module gives; it holds no state.
 */
package com.torvenix.pellanix.mvp.model;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.datacollect.bean.MJBDataInfo;
import com.datacollect.datahttp.DataCollectApiModule;
import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.torvenix.pellanix.basecommons.bean.AdvContentData;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.LoadingContract;

import io.reactivex.Flowable;

import retrofit2.Call;

public class LoadingModel implements LoadingContract.Model {
    /**
     * Returns an unsent Call that the caller must execute or enqueue. The Context is passed
     * through as given.
     */
    @Override
    public Call<UpdateVersion> checkAppVersion(String packageName, String versionName, int versionCode, Context context) {
        return BmTaskCenterModule.getInstance().checkAppVersion(packageName, versionName, versionCode, context);
    }

    @Override
    public Flowable<DataObject<AdvContentData>> advOpen() {
        return HomeLayoutApiModule.getInstance().advOpen();
    }

    @Override
    public Flowable<MJBDataInfo> simpleSwitch(String deviceID, String packageName) {
        return DataCollectApiModule.getInstance().simpleSwitch(deviceID, packageName);
    }
}
