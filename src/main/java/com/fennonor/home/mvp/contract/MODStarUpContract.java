/*
 * Declares the start-up screen's MVP contract, which covers open-screen ads, reward records,
 * report reasons, app package info, cloud archive save, query and feedback, a download report and
 * framework URLs. Each of View, Model and Presenter extends its MODShareContract counterpart, so
 * implementers must also handle share info. Most presenter methods take a parameter map that pairs
 * with a Model method. Model results are a mix of Retrofit Calls, Observables and Flowables, and
 * answers reach the screen through the View callbacks.
 */
package com.fennonor.home.mvp.contract;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.gf.p.bean.MyCloudFileEntity;
import com.gf.p.bean.UserCloudArchiveBean;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.basecommons.bean.AdvContentData;
import com.torvenix.pellanix.sandbox.bean.DownloadReportEntity;
import com.torvenix.downframework.data.entity.AppInfo;
import com.fennonor.home.mvp.model.entity.CloudEntity;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface MODStarUpContract {

    interface View extends MODShareContract.View{

        void rewardRecord(CommonSuccessBean success);

        void advScreenOpen(AdvContentData data);

        void reaSonList(List<ReportReasonEntity> data);


        void setAppPackageInfo(AppInfo data);

        void modTypeData(AppInfoEntity data);

        void googleFrameworkUrl(List<AppInfoEntity> appInfo, int error);

        void queryDowloadCloudInfo(List<MyCloudFileEntity> data);

        /**
         * 获取存档信息
         */
        void getCloudInfo(CloudEntity data);

        /**
         * Reports a save's outcome as a success flag plus a message string, not as an entity.
         */
        void saveCloudInfo(boolean status, String message);
    }
    interface Model extends MODShareContract.Model {

        /**
         * Returns a DataObject with no type argument, as cloudFeedBack does, so callers get no
         * typed payload back.
         */
        Flowable<DataObject> saveCloudInfo(Map<String, Object>param);
        /**
         * 获取存档信息
         */
        Flowable<DataObject<CloudEntity>> getCloudInfo(Map<String, Object>param);
        Call<CommonSuccessBean> listRewardRecord(Map<String, Object>param);
        Flowable<DataObject<List<ReportReasonEntity>>> reaSonList(Map<String, Object>param);
        /**
         * Returns the unparsed ResponseBody, which leaves any decoding of the body to the caller.
         */
        Flowable<ResponseBody> getAppPackageInfo(Map<String, Object>param);
        Flowable<DataObject<UserCloudArchiveBean>> queryDowloadCloudInfo(Map<String, Object>param);
        Call<DownloadReportEntity> getDownloadReport(Map<String, Object>params);
        Flowable<DataObject> cloudFeedBack(Map<String, Object>param);

        Call<DataObject<AdvContentData>> advOpen();
        Observable<DataObject<AppInfoEntity>> advAndModTypeData(Map<String, Object>param);
        Observable<DataObject<List<AppInfoEntity>>> googleFrameworkUrl(Map<String, Object> parms);


    }
    interface Presenter extends MODShareContract.Presenter {
        void listRewardRecord(Map<String, Object>param);
        void advOpen();
        void reaSonList(Map<String, Object>param);
        void saveCloudInfo(Map<String, Object>param);

        /**
         * 获取存档信息
         */
        void getCloudInfo(Map<String, Object>param);
        /**
         * Unlike most presenter methods, it takes a package name and a language code instead of a
         * map, while the model's getAppPackageInfo takes a map.
         */
        void getAppPackageInfo(String localPackageName, String languageCode);
        void queryDowloadCloudInfo(Map<String, Object>param);
        void getDownloadReport(Map<String, Object>params);
        void advAndModTypeData(String apiUrl, Context context);
        void googleFrameworkUrl(Map<String, Object> parms, int enterType);
        /**
         * Reports its result through the supplied OnClickResultlistener rather than through a View
         * callback.
         */
        void cloudFeedBack(Map<String, Object>param, OnClickResultlistener<String> onClickListener);

    }
}
