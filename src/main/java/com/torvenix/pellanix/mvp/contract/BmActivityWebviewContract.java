/*
 * Defines the contract behind an activity web page. The Presenter loads activity info and an H5
 * URL through Retrofit Calls, and share content and share reports through Flowables, passing
 * results to the View.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.webmodule.bean.H5UrlInfo;
import com.torvenix.pellanix.data.model.appinfo.ActivityInfo;
import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo;
import com.torvenix.pellanix.data.model.h5.H5Info;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

public interface BmActivityWebviewContract {
    interface View{
        void getActivity(ActivityInfo.ContentBean contentBean);
            void getContent(ActivityShareInfo activityShareInfo);
        void getH5Url(H5UrlInfo h5Url);
    }

    interface Presenter{
       void getActivity(int appId);
       void getContent(String appId);
        /**
         * The app name, icon and access token go to the Model as one map.
         */
        void getH5Url( String appName, String appIcon, String accessToken, Context context);
        void shareReport(Map<String, Object> queryMap);
    }

    interface Model{
        /**
         * Returns unstarted Calls, which the caller must execute or enqueue once.
         */
        Call<DataObject<ActivityInfo.ContentBean>>  getActivity( int appId);
       Flowable<DataObject<ActivityShareInfo>> getContent(String appId);
        Call<DataObject<String>> getH5Url( Map<String, Object> queryJson);
        /**
         * The H5Info result of shareReport has no View callback.
         */
        Flowable<H5Info> shareReport(Map<String, Object> queryMap);

    }
}
