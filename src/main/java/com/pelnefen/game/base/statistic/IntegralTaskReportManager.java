/*
 * Builds integral-task report records and sends them to the statistics endpoint as GET requests.
 * Each event helper fixes an event code and delegates to sendIntegralTask. That method fills an
 * IntegralTaskLog with the channel id, current user id, ckey, game id and the passed type fields,
 * then hands it to sendReportLog with no callback. sendReportLog logs the JSON, builds params from
 * it and dispatches the request, swallowing any Throwable raised while setting up the call.
 * Results reach a caller only when sendReportLog is called directly with a StatisticCallBack.
 */
package com.pelnefen.game.base.statistic;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.IntegralTaskLog;
import com.pelnefen.game.base.bean.IntegralWallInfo;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.utils.BaseAppUtil;

/**
 * 积分任务上报管理器
 */
@Keep
public class IntegralTaskReportManager {

    private static final String TAG = IntegralTaskReportManager.class.getSimpleName();

    @Keep
    public interface StatisticCallBack {
        void onSuccess(String msg);

        void onFail(String code, String msg);
    }

    public static void sendReportLog(final Context context, IntegralTaskLog taskLog, final StatisticCallBack callBack) {
        // A null log returns without calling the callback, so the caller hears neither success nor
        // failure.
        if (taskLog == null) return;
        // Any Throwable during logging, serialization or dispatch is swallowed, and the callback
        // is not invoked in that case.
        try {
            LetoTrace.d(TAG, "report: " + new Gson().toJson(taskLog));
            // No auth key is passed here, unlike the login request, which hands the builder's key
            // to its callback.
            HttpCallbackDecode<Object> taskHttpCallback = new HttpCallbackDecode<Object>(context, null) {
                @Override
                public void onDataSuccess(Object data) {
                    if (callBack != null) {
                        // Success is reported with an empty message; the decoded data is not
                        // forwarded.
                        callBack.onSuccess("");
                    }
                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                    // The base class failure handling runs first, then the caller gets the fixed
                    // code "-1" with the server message; the original errorNo is dropped.
                    super.onFailure(errorNo, strMsg);
                    if (callBack != null) {
                        callBack.onFail("-1", strMsg);
                    }
                }
            };

            // The second argument false is passed here, while the login request uses the
            // one-argument constructor.
            HttpParamsBuild taskPostPayload = new HttpParamsBuild(new Gson().toJson(taskLog), false);
            RxVolley.get(SdkApi.sendStatisticLog(), taskPostPayload.getHttpParams(), taskHttpCallback);

        } catch (Throwable e) {
        }
    }


    /**
     * Parameter names differ from the fields they fill: isFreshUser goes into ad_from, gameFrom
     * into integralwall_from, integralType into integralwall_type, and type into login_type.
     */
    public static void sendIntegralTask(final Context context, int type, String ckey, String gameId, int isFreshUser, int integralType, IntegralWallInfo integralWallInfo, int gameFrom, int failReason) {
        //获取必要的参数
        IntegralTaskLog taskLog = new IntegralTaskLog();
        taskLog.setApp_id(BaseAppUtil.getChannelID(context));
        taskLog.setMobile(LoginManager.getUserId(context));
        taskLog.setCkey(ckey);
        taskLog.setGame_id(gameId);
        taskLog.setLogin_type(type);
        taskLog.setIntegralwall_type(integralType);
        taskLog.setIntegralwall_from(gameFrom);
        taskLog.setAd_from(isFreshUser);

        // Without wall info, integralwall_info keeps whatever default IntegralTaskLog gives it.
        if (integralWallInfo != null) {
            taskLog.setIntegralwall_info(integralWallInfo);
        }

        taskLog.setFail(failReason);

        // Reports from this path pass no callback, so a failed send is not surfaced to the caller.
        sendReportLog(context, taskLog, null);
    }

    /**
     * 积分任务：广告已加载
     */
    public static void sendLoadedIntegralTask(final Context context, String ckey, String gameId, int from, IntegralWallInfo integralWallInfo, int reason, int failReason) {
        // Code 46 marks a loaded ad. The helper's from becomes integralwall_type, its reason
        // becomes integralwall_from, and ad_from is fixed at 4. For example, from=2 and reason=1
        // give login_type 46, integralwall_type 2, integralwall_from 1 and ad_from 4.
        sendIntegralTask(context, 46, ckey, gameId, 4, from, integralWallInfo, reason, failReason);
    }

    /**
     * 积分任务：广告开始下载
     */
    public static void sendDownloadStart(final Context context, String ckey, String gameId, int from, IntegralWallInfo integralWallInfo, int reason) {
        // Codes 47 to 51 mark download start, download done, install done, app opened and reward
        // request; unlike the loaded event, these helpers always report fail as 0.
        sendIntegralTask(context, 47, ckey, gameId, 4, from, integralWallInfo, reason, 0);
    }

    /**
     * 积分任务：广告下载完成
     */
    public static void sendDownloadSucceed(final Context context, String ckey, String gameId, int from, IntegralWallInfo integralWallInfo, int reason) {
        sendIntegralTask(context, 48, ckey, gameId, 4, from, integralWallInfo, reason, 0);
    }

    /**
     * 积分任务：广告安装完成
     */
    public static void sendInstallSucceed(final Context context, String ckey, String gameId, int from, IntegralWallInfo integralWallInfo, int reason) {
        sendIntegralTask(context, 49, ckey, gameId, 4, from, integralWallInfo, reason, 0);
    }

    /**
     * 积分任务：打开广告
     */
    public static void sendOpenApp(final Context context, String ckey, String gameId, int from, IntegralWallInfo integralWallInfo, int reason) {
        sendIntegralTask(context, 50, ckey, gameId, 4, from, integralWallInfo, reason, 0);
    }

    /**
     * 积分任务：请求领取奖励
     */
    public static void sendGetReward(final Context context, String ckey, String gameId, int from, IntegralWallInfo integralWallInfo, int reason) {
        sendIntegralTask(context, 51, ckey, gameId, 4, from, integralWallInfo, reason, 0);
    }

    /**
     * 积分任务：视频页点击事件
     */
    public static void sendVideoClick(final Context context, String ckey, String gameId, int from) {
        // Video clicks skip sendIntegralTask and use code 52, with from stored as
        // integralwall_type. Their integralwall_from, ad_from, wall info and fail fields are left
        // at their defaults.
        IntegralTaskLog taskLog = new IntegralTaskLog();
        taskLog.setApp_id(BaseAppUtil.getChannelID(context));
        taskLog.setMobile(LoginManager.getUserId(context));
        taskLog.setCkey(ckey);
        taskLog.setGame_id(gameId);
        taskLog.setLogin_type(52);
        taskLog.setIntegralwall_type(from);
        sendReportLog(context, taskLog, null);
    }
}
