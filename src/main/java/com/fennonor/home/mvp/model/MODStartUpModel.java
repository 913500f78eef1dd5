/*
 * Implements the start-up contract by mapping each method to one remote call and returning that
 * call without subscribing or executing it, so threading and error handling rest with the caller.
 * Because the contract extends the share model, this class also carries getShareInfo, forwarded
 * the same way MODShareModel does it. Several methods forward to an endpoint with a different
 * name, so to find the backend call behind a contract method, follow the mapping here rather than
 * the contract names.
 */
package com.fennonor.home.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.gf.p.bean.UserCloudArchiveBean;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.basecommons.bean.AdvContentData;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import com.torvenix.pellanix.basecommons.bean.BmShareInfo;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.fennonor.home.mvp.contract.MODStarUpContract;
import com.fennonor.home.mvp.model.entity.CloudEntity;
import com.fennonor.http.MODApiModule;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Stateless model for the start-up screen. Most calls go to BmTaskCenterModule, the download
 * report goes to SyvimexApiModule, and the open-screen ad goes to MODApiModule.
 */
public class MODStartUpModel implements MODStarUpContract.Model {



    @Override
    public Flowable<DataObject> saveCloudInfo(Map<String, Object> param) {
        return BmTaskCenterModule.getInstance().saveCloudInfo(param);
    }
    /**
     * 获取存档信息
     */
    @Override
    public Flowable<DataObject<CloudEntity>> getCloudInfo(Map<String, Object> param) {
        return BmTaskCenterModule.getInstance().getCloudInfo(param);
    }

    @Override
    public Call<CommonSuccessBean> listRewardRecord(Map<String, Object> param) {
        // The reward-record request is served by BmTaskCenterModule's userReport, not by a method
        // named after reward records.
        return BmTaskCenterModule.getInstance().userReport(param);
    }

    @Override
    public Flowable<DataObject<List<ReportReasonEntity>>> reaSonList(Map<String, Object> param) {
        return BmTaskCenterModule.getInstance().reaSonList(param);
    }

    @Override
    public Flowable<ResponseBody> getAppPackageInfo( Map<String, Object> param) {
        // The map is passed straight through and the response comes back as a raw ResponseBody, so
        // nothing here decodes it.
        return BmTaskCenterModule.getInstance().listAppPackageInfo(param);
    }

    @Override
    public Observable<DataObject<List<AppInfoEntity>>> googleFrameworkUrl(Map<String, Object> parms) {
        return BmTaskCenterModule.getInstance().googleFrameworkUrl(parms);
    }

    @Override
    public Flowable<DataObject<UserCloudArchiveBean>> queryDowloadCloudInfo(Map<String, Object> param) {
        // The result is a UserCloudArchiveBean wrapper, while the View's queryDowloadCloudInfo
        // callback expects a list of MyCloudFileEntity, so some conversion sits between the two.
        return BmTaskCenterModule.getInstance().queryDowloadCloudInfo(param);
    }

    @Override
    public Call<DownloadReportEntity> getDownloadReport(Map<String, Object> params) {
        // Only call here that goes through SyvimexApiModule, so its base setup differs from its
        // neighbours.
        return SyvimexApiModule.getInstance().getDownloadReport(params);
    }

    @Override
    public Call<DataObject<AdvContentData>> advOpen() {
        // No parameters are passed here; the ad request comes back as an unsent Retrofit Call.
        return MODApiModule.getInstance().getAdvOpen();
    }

    @Override
    public Observable<DataObject<AppInfoEntity>> advAndModTypeData(Map<String, Object> param) {
        // Mod type data comes from BmTaskCenterModule's appDetailsNoPeriphery and yields a single
        // AppInfoEntity, not a list.
        return BmTaskCenterModule.getInstance().appDetailsNoPeriphery(param);
    }

    @Override
    public Flowable<DataObject> cloudFeedBack(Map<String, Object> param) {
        return BmTaskCenterModule.getInstance().cloudFeedBack(param);
    }

    @Override
    public Flowable<DataObject<BmShareInfo>> getShareInfo(Map<String, Object> parms) {
        return BmTaskCenterModule.getInstance().getShareInfo(parms);
    }

}
