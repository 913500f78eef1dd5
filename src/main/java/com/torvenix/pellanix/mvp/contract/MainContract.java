/*
 * Ties the main screen's three roles together: the Presenter starts requests, the Model performs
 * the matching backend calls, and the View receives the results. Most Model methods return RxJava
 * Flowable or Observable streams wrapping DataObject, while checkAppVersion and sendPushClientId
 * return Retrofit Call objects. Each View callback takes the payload type its Model counterpart
 * carries, for example PageSwitchBean for myMine and UpdateVersion for checkAppVersion.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.CommonSwitchContent;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.SystemAbnormalityEntity;
import com.torvenix.pellanix.bean.VipUnreadSumBean;
import com.torvenix.pellanix.data.model.appinfo.PageSwitchBean;
import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.torvenix.pellanix.basecommons.bean.AdvContentData;
import com.torvenix.pellanix.data.model.userinfo.BmReceiveStatus;
import com.torvenix.pellanix.basecommons.bean.BmRecurringUserEntity;
import com.torvenix.pellanix.data.model.userinfo.CommentLimitInfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;

public interface MainContract {

    /**
     * Result callbacks for the requests; sendPushClientId, getVowSwitch, commentLimit and
     * getReturningBeans have no matching callback in this interface.
     */
    public interface View {

        void myMine(PageSwitchBean statistDetailsInfo);

        void checkAppVersionResult(UpdateVersion data);

        void errorInfo(SystemAbnormalityEntity entity);

        void checkReceive(BmReceiveStatus info);

        void recurringUser(BmRecurringUserEntity receiveStatus);

        void vipUnreadSum(VipUnreadSumBean info);

        void getExitDialog(AdvContentData advContentData);
    }

    public interface Model {
        Flowable<DataObject<PageSwitchBean>> myMine();

        /**
         * Returns a Retrofit Call whose body is an UpdateVersion not wrapped in DataObject; no
         * request is sent until the Call is executed or enqueued.
         */
        Call<UpdateVersion> checkAppVersion(String appKey, String appName, int versionCode, Context context);

        Call<DataObject> sendPushClientId(Map<String, Object> params);

        /**
         * An Observable rather than a Flowable, so this stream has no RxJava backpressure
         * handling.
         */
        Observable<DataObject<SystemAbnormalityEntity>> errorInfo(Map<String, Object> map);

        Flowable<DataObject<BmReceiveStatus>> checkReceive(Map<String, Object> map);

        Flowable<DataObject<BmRecurringUserEntity>> recurringUser(Map<String, Object> map);

        Flowable<DataObject<VipUnreadSumBean>> vipUnreadSum(Map<String, Object> map);

        Flowable<DataObject<AdvContentData>> getExitDialog();

        /**
         * 获取是否显示宣誓开关
         */
        Observable<DataObject<CommonSwitchContent>> getVowSwitch(String type);

        Flowable<DataObject<CommentLimitInfo>> commentLimit(Map<String, Object> params);

        Observable<DataObject<CommonSingleConfig>> getReturningBeans(Map<String, Object> parms);
    }

    public interface Presenter {
        void myMine();

        void checkAppVersion(String appKey, String channelId, int versionCode, Context context);

        void sendPushClientId(Map<String, Object> parms);

        void errorInfo(Map<String, Object> map);

        void checkReceive(Map<String, Object> map);

        void recurringUser(Map<String, Object> map);

        void vipUnreadSum(Map<String, Object> map);

        void getExitDialog();

        /**
         * 获取是否显示宣誓开关
         */
        void getVowSwitch(String type);

        void commentLimit(Map<String, Object> map);

        void getReturningBeans(Map<String, Object> map);
    }

}
