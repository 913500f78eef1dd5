/*
 * Serves a shared-apps screen that also handles reward records and reporting. Presenter methods
 * take parameter maps and pass them to Model calls, and results reach the View as unwrapped lists
 * or entities.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.comment.ReportDetailsInfo;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public interface MyShareContract {

    public interface View {
        void getAppShareList(List<AppInfoEntity> data);

        void rewardRecord(CommonSuccessBean data);

        void reaSonList(List<ReportReasonEntity> reasonList);

        void reportDetails(ReportDetailsInfo data);

        void reportSuccess();
    }

    public interface Model {

        Observable<DataObject<List<AppInfoEntity>>> getAppShareList(Map<String, Object> params);

        /**
         * Returns a Retrofit Call whose body is CommonSuccessBean itself, not wrapped in
         * DataObject, which matches the View's rewardRecord parameter; nothing is sent until the
         * Call is executed or enqueued.
         */
        Call<CommonSuccessBean> listRewardRecord(Map<String, Object> params);

        Flowable<DataObject<List<ReportReasonEntity>>> reaSonList(Map<String, Object> params);

        /**
         * Yields an untyped DataObject, and the View's reportSuccess takes no argument, so a
         * report returns no payload to the View.
         */
        Flowable<DataObject> report(Map<String, Object> params);

        Flowable<DataObject<ReportDetailsInfo>> reportDetails(Map<String, Object> params);
    }

    public interface Presenter {
        void getAppShareList(Map<String, Object> params);

        void listRewardRecord(Map<String, Object> params);

        void reaSonList(Map<String, Object> params);

        void report(Map<String, Object> params);

        void reportDetails(Map<String, Object> params);
    }
}
