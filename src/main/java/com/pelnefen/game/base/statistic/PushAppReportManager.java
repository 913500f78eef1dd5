/*
 * Reports push-app download, install and open events to the statistics endpoint, using the same
 * IntegralTaskLog record and GET dispatch as the integral task reporter. Each helper passes an
 * event code from StatisticEvent to sendIntegralTask. That method fills the log and, when wall
 * info is present, also copies its app id into benefits_task before sending with no callback.
 * sendReportLog serializes and logs the record, then dispatches it, discarding any Throwable
 * thrown during setup.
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
 * 推送应用上报
 */
@Keep
public class PushAppReportManager {
    private final static String TAG = PushAppReportManager.class.getSimpleName();

    @Keep
    public interface StatisticCallBack {
        void onSuccess(String msg);

        void onFail(String code, String msg);
    }

    public static void sendReportLog(final Context context, IntegralTaskLog taskLog, final StatisticCallBack callBack) {
        // A null log is ignored without notifying the callback.
        if (taskLog == null) return;
        try {
            LetoTrace.d(TAG, "report: " + new Gson().toJson(taskLog));
            HttpCallbackDecode<Object> taskHttpCallback = new HttpCallbackDecode<Object>(context, null) {
                @Override
                public void onDataSuccess(Object data) {
                    if (callBack != null) {
                        callBack.onSuccess("");
                    }
                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                    // After the base handler runs, the failure code is replaced by "-1"; only the
                    // server message is kept.
                    super.onFailure(errorNo, strMsg);
                    if (callBack != null) {
                        callBack.onFail("-1", strMsg);
                    }
                }
            };

            HttpParamsBuild taskPostPayload = new HttpParamsBuild(new Gson().toJson(taskLog), false);
            // This uses the same statistics endpoint and GET method as integral task reports;
            // login_type carries the StatisticEvent value that marks the event.
            RxVolley.get(SdkApi.sendStatisticLog(), taskPostPayload.getHttpParams(), taskHttpCallback);

        } catch (Throwable e) {
        }
    }

    /**
     * As in the integral task reporter, isFreshUser fills ad_from, gameFrom fills
     * integralwall_from and integralType fills integralwall_type.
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
        if (integralWallInfo != null) {
            taskLog.setIntegralwall_info(integralWallInfo);
        }
        taskLog.setFail(failReason);

        // benefits_task takes the wall info's app id, so a report made without wall info carries
        // neither integralwall_info nor benefits_task.
        if (integralWallInfo != null) {
            taskLog.setBenefits_task(integralWallInfo.getAppId());
        }
        sendReportLog(context, taskLog, null);
    }

    /**
     * 积分任务：广告开始下载
     */
    public static void sendDownloadStart(final Context context, String ckey, String gameId, int from, IntegralWallInfo integralWallInfo) {
        // Helpers fix ad_from at 4 and both gameFrom and failReason at 0, while from becomes
        // integralwall_type. For example, from=3 yields integralwall_type 3, integralwall_from 0
        // and fail 0.
        sendIntegralTask(context, StatisticEvent.LETO_PUSH_APP_DOWNLOAD_START.getValue(), ckey, gameId, 4, from, integralWallInfo, 0, 0);
    }

    /**
     * 积分任务：广告下载完成
     */
    public static void sendDownloadSucceed(final Context context, String ckey, String gameId, int from, IntegralWallInfo integralWallInfo) {
        sendIntegralTask(context, StatisticEvent.LETO_PUSH_APP_DOWNLOAD_SUCCESS.getValue(), ckey, gameId, 4, from, integralWallInfo, 0, 0);
    }

    /**
     * 积分任务：广告安装完成
     */
    public static void sendInstallSucceed(final Context context, String ckey, String gameId, int from, IntegralWallInfo integralWallInfo) {
        sendIntegralTask(context, StatisticEvent.LETO_PUSH_APP_INSTALL_SUCCESS.getValue(), ckey, gameId, 4, from, integralWallInfo, 0, 0);
    }

    /**
     * 积分任务：打开广告
     */
    public static void sendOpenApp(final Context context, String ckey, String gameId, int from, IntegralWallInfo integralWallInfo) {
        sendIntegralTask(context, StatisticEvent.LETO_PUSH_APP_OPEN_APP.getValue(), ckey, gameId, 4, from, integralWallInfo, 0, 0);
    }
}
