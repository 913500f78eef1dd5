/*
 * Collects the main screen's network calls in one place and forwards each to one of four modules.
 * HomeLayoutApiModule serves the exit dialog, SyvimexNewLoginModule the push client ID,
 * SyvimexApiModule the page switches, and BmTaskCenterModule the rest. Return types are mixed
 * between Flowable, Observable and Retrofit Call, so each caller must consume the kind it gets. No
 * fields are kept, and getInstance() is called on every request rather than cached.
 */
package com.torvenix.pellanix.mvp.model;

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
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.http.SyvimexNewLoginModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.MainContract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;

public class MainModel implements MainContract.Model {
    @Override
    public Flowable<DataObject<AdvContentData>> getExitDialog() {
        return HomeLayoutApiModule.getInstance().getExitDialog();
    }

    /**
     * Both Call-returning methods in this class send nothing until the caller executes or enqueues
     * the Call, and each Call can run only once.
     */
    @Override
    public Call<DataObject> sendPushClientId(Map<String, Object> maps) {
        return SyvimexNewLoginModule.getInstance().sendPushClientId(maps);
    }

    /**
     * Makes the same module call as LoadingModel.checkAppVersion; the Context is passed through
     * unchanged.
     */
    @Override
    public Call<UpdateVersion> checkAppVersion(String packageName, String versionName, int versionCode, Context context) {
        return BmTaskCenterModule.getInstance().checkAppVersion(packageName, versionName, versionCode, context);
    }

    @Override
    public Flowable<DataObject<PageSwitchBean>> myMine() {
        return SyvimexApiModule.getInstance().myMine();
    }


    /**
     * Makes the same call as LoginServiceModel.getVowSwitch; switchCode alone picks which switch
     * comes back.
     */
    @Override
    public Observable<DataObject<CommonSwitchContent>> getVowSwitch(String switchCode) {
        return BmTaskCenterModule.getInstance().getVowSwitch(switchCode);
    }

    @Override
    public Flowable<DataObject<CommentLimitInfo>> commentLimit(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().commentLimit(maps);
    }

    @Override
    public Flowable<DataObject<VipUnreadSumBean>> vipUnreadSum(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().vipUnreadSum(maps);
    }

    @Override
    public Flowable<DataObject<BmRecurringUserEntity>> recurringUser(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().recurringUser(maps);
    }

    @Override
    public Flowable<DataObject<BmReceiveStatus>> checkReceive(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().checkReceive(maps);
    }

    /**
     * This is an Observable, like getVowSwitch and errorInfo, while the neighbouring user-status
     * calls are Flowables. The two types are not interchangeable at the call site.
     */
    @Override
    public Observable<DataObject<CommonSingleConfig>> getReturningBeans(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getReturningBeans(map);
    }

    @Override
    public Observable<DataObject<SystemAbnormalityEntity>> errorInfo(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().errorInfo(maps);
    }


}
