/*
 * Declares the roles for sharing and upgrading an app: upload info, upgrade, update-upgrade, share
 * and update-share. The Model mixes Retrofit Calls with RxJava Flowables. The Presenter takes
 * AppShareInfo objects and a Context rather than request maps. The View only gets upload info and
 * a share result.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.greendaolib.bean.AppShareInfo;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.AppShareResult;
import com.torvenix.pellanix.data.model.appinfo.ShareSuccess;
import com.torvenix.pellanix.data.model.appinfo.UploadInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public interface SharingApplicationContract {
    interface Model {
        /**
         * Takes userId and appKey directly. The other Model calls take request maps.
         */
        retrofit2.Call<UploadInfo> getUploadInfo(long userId, String appKey);

        Flowable<ShareSuccess> upgradeApp(Map<String, Object> requestPathMap);

        Flowable<ShareSuccess> updateUpgradeApp(Map<String, Object> requestPathMap);

        retrofit2.Call<ShareSuccess> shareApp(Map<String, Object> requestPathMap);

        /**
         * Returns an untyped DataObject, unlike the other share and upgrade calls that yield
         * ShareSuccess.
         */
        Call<DataObject> updateShareApp(Map<String, Object> requestPathMap);
    }

    interface View {
        void uploadInfo(UploadInfo uploadInfo);

        /**
         * Receives AppShareResult, a type that no Model method here returns.
         */
        void shareApp(AppShareResult appShareResult);
    }

    interface Presenter {
        void getUploadInfo(long userId, String appKey);

        void upgradeApp(Context context, AppShareInfo appShareInfo);

        void updateUpgradeApp(Context context, AppShareInfo appShareInfo);

        /**
         * The only Presenter method that takes a list of package names.
         */
        void updateShareApp(Context context, AppShareInfo appShareInfo, List<String> packageNames);

        void shareApp(Context context, String packageName, AppShareInfo appShareInfo);
    }
}
