/*
 * Sends one APK game statistic to the server as an HTTP GET and reports the outcome to an optional
 * callback. reportStatisticLog drops the report silently when context or info is null, or when
 * StatisticReportHelper forbids the action. Otherwise it builds a query string from the info
 * fields and hands it to OkHttpUtil.get, together with params from
 * StatisticReportHelper.buildParams. The HTTP outcome reaches the StatisticCallBack through an
 * OkHttpCallbackDecode, and anything thrown while building or sending becomes onFail with code
 * "-1".
 */
package com.galrenex.leto.game.base.statistic;

import android.content.Context;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.http.OkHttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.OkHttpUtil;

@Keep
public class ApkGameEventReport {

    public static final String TAG = "ApkGameEventReport";

    /**
     * 统计接口
     */
    @Keep
    public static void reportStatisticLog(final Context context, GameReportInfo info, final StatisticCallBack listener) {
        // Both null checks return without calling listener, so the caller gets no callback at all
        // on these paths.
        if (context == null) {
            return;
        }
        if (info == null) {
            return;
        }
        // Forbidden actions are skipped after a debug trace, again without notifying listener.
        if (StatisticReportHelper.isApkActionForbidden(info.getAction())) {
            LetoTrace.d("DotManager", "forbidden apk action report ");
            return;
        }
        try {
            String url = SdkApi.reportApkGameLog();
            // Field values are joined in directly with no encoding, and a null String field
            // appears as the text "null". For example, channel "7", game "42" and action 2 give
            // "?channel_id=7&game_id=42&action=2&classify=...".
            String queryUrl = "?channel_id=" + info.getChannel_id() + "&game_id=" + info.getGame_id() +
                    "&action=" + info.getAction()+ "&classify=" + info.getClassify() +
                    "&time_sec=" + info.getTime_sec() + "&times=" + info.getTimes() + "&ckey=" + info.getCkey();
            url += queryUrl;
            // Both the query-string URL and the result of buildParams are passed to the GET, and
            // the anonymous callback translates its outcome for listener.
            OkHttpUtil.get(url, StatisticReportHelper.buildParams(info), new OkHttpCallbackDecode() {
                @Override
                public void onDataSuccess(Object data) {
                    // Any Throwable from the listener is swallowed here, so it cannot escape the
                    // HTTP callback.
                    try {
                        LetoTrace.d("DotManager", "report ok:");
                        if (listener != null) {
                            listener.onSuccess("report_ok");
                        }
                    } catch (Throwable ignored) {
                    }
                }

                @Override
                public void onFailure(String errCode, String errMsg) {
                    try {
                        // Runs the base class failure handling first, then traces the message and
                        // forwards the same code and message to listener.
                        super.onFailure(errCode, errMsg);
                        LetoTrace.d("DotManager", "report fail: " + errMsg);
                        if (listener != null) {
                            listener.onFail(errCode, errMsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (NoSuchMethodError e) {
            // NoSuchMethodError is caught on its own because it is an Error, not an Exception. All
            // three branches print the trace and report "-1" with the throwable's message, which
            // may be null.
            e.printStackTrace();
            if (listener != null) {
                listener.onFail("-1", e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFail("-1", e.getMessage());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFail("-1", e.getMessage());
            }
        }

    }

    /**
     * Outcome callback: this class passes "report_ok" to onSuccess, and passes either the HTTP
     * callback's code or "-1" to onFail.
     */
    @Keep
    public interface StatisticCallBack {
        void onSuccess(String result);
        void onFail(String errCode, String errMsg);
    }
}
