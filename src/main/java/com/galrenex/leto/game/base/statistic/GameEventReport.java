/*
 * Sends one game statistic as an HTTP GET and reports the outcome to an optional callback.
 * reportStatisticLog silently drops the report when context or info is null, or when
 * StatisticReportHelper forbids the action. Otherwise it caps time_sec at 10, builds the query
 * string and calls OkHttpUtil.get with params from buildParams. The HTTP outcome reaches the
 * StatisticCallBack through an OkHttpCallbackDecode, and anything thrown while building or sending
 * becomes onFail with code "-1".
 */
package com.galrenex.leto.game.base.statistic;

import android.content.Context;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.http.OkHttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.OkHttpUtil;

@Keep
public class GameEventReport {

    @Keep
    public static void reportStatisticLog(final Context context, GameReportInfo info, final StatisticCallBack listener) {
        // Both null checks return before any callback, so listener hears nothing in these cases.
        if (context == null) {
            return;
        }
        if (info == null) {
            return;
        }
        // The forbidden-action check runs before the time cap, so a skipped report leaves info
        // untouched.
        if (StatisticReportHelper.isMiniGameActionForbidden(info.getAction())) {
            LetoTrace.d("DotManager", "forbidden minigame action report ");
            return;
        }
        // The cap writes back into the caller's info object, so a time_sec of 25 is sent as 10 and
        // stays 10 in that object afterwards. Values of 10 or less, negatives included, pass
        // through unchanged.
        if (info.getTime_sec() > 10L) {
            info.setTime_sec(10L);
        }
        try {
            String url = SdkApi.reportGameLog();
            // Uses the same parameter layout as the APK report, and the capped time_sec goes out
            // because the check runs first.
            String queryUrl = "?channel_id=" + info.getChannel_id() + "&game_id=" + info.getGame_id() +
                    "&action=" + info.getAction()+ "&classify=" + info.getClassify() +
                    "&time_sec=" + info.getTime_sec() + "&times=" + info.getTimes() + "&ckey=" + info.getCkey();
            url += queryUrl;
            // The URL and the buildParams result go to the GET, and the callback below maps its
            // outcome onto listener.
            OkHttpUtil.get(url, StatisticReportHelper.buildParams(info), new OkHttpCallbackDecode() {
                @Override
                public void onDataSuccess(Object data) {
                    // Any Throwable from the listener is swallowed, so it cannot escape the HTTP
                    // callback.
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
                        // Base class failure handling runs first; the message is then traced and
                        // forwarded, and any Exception along the way is dropped.
                        super.onFailure(errCode, errMsg);
                        LetoTrace.d("DotManager", "report fail: " + errMsg);
                        if (listener != null) {
                            listener.onFail(errCode, errMsg);
                        }
                    } catch (Exception ignored) {

                    }
                }
            });
        } catch (NoSuchMethodError e) {
            // Each branch prints the stack trace and reports "-1" with the throwable's message,
            // which may be null.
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
     * Outcome callback: onSuccess receives "report_ok", and onFail receives the HTTP callback's
     * code or "-1".
     */
    @Keep
    public interface StatisticCallBack {
        void onSuccess(String result);
        void onFail(String errCode, String errMsg);
    }
}
