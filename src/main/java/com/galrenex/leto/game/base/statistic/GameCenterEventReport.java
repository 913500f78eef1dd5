/*
 * Sends one game-center statistic as an HTTP GET and relays the outcome to an optional callback.
 * reportStatisticLog returns without any callback when context or info is null, or when the action
 * is forbidden for the game center. Otherwise it builds a URL that always carries channel, action,
 * compact, compact_id, position and module_type, adding game_id, show_gameids and module_name only
 * when they are non-empty. The URL goes to OkHttpUtil.get with params from buildParams. Anything
 * thrown while building or sending becomes onFail with code "-1", and nothing is logged.
 */
package com.galrenex.leto.game.base.statistic;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.http.OkHttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;
import com.galrenex.leto.game.base.utils.OkHttpUtil;

@Keep
public class GameCenterEventReport {

    @Keep
    public static void reportStatisticLog(final Context context, GameReportInfo info, final StatisticCallBack listener) {
        // A null context or info returns before any work is done, and listener is never called.
        if (context == null) {
            return;
        }
        if (info == null) {
            return;
        }
        if (StatisticReportHelper.isGameCenterActionForbidden(info.getAction())) {
            return;
        }
        try {
            String url = SdkApi.reportGameCenterLog();
            // The int fields are always written, so an unset value is sent as 0, for example
            // "&compact=0&compact_id=0&position=0".
            String queryUrl = "?channel_id=" + info.getChannel_id() + "&action=" + info.getAction() +
                    "&compact=" + info.getCompact() + "&compact_id=" + info.getCompact_id() +
                    "&position=" + info.getPosition();
            url += queryUrl;
            // TextUtils.isEmpty treats null and "" alike, so an unset game_id is left out rather
            // than sent as "null". For example, game_id "42", an empty show_gameids and
            // module_name "hot" add "&game_id=42&module_name=hot".
            if (!TextUtils.isEmpty(info.getGame_id())) {
                url += "&game_id=" + info.getGame_id();
            }
            if (!TextUtils.isEmpty(info.getShow_gameids())) {
                url += "&show_gameids=" + info.getShow_gameids();
            }
            if (!TextUtils.isEmpty(info.getModule_name())) {
                url += "&module_name=" + info.getModule_name();
            }
            // module_type is an int, so it is always appended last, even when it is 0.
            url += "&module_type=" + info.getModule_type();
            OkHttpUtil.get(url, StatisticReportHelper.buildParams(info), new OkHttpCallbackDecode() {
                @Override
                public void onDataSuccess(Object data) {
                    // Any Throwable from the listener is swallowed, so it cannot escape the HTTP
                    // callback.
                    try {
                        if (listener != null) {
                            listener.onSuccess("report_ok");
                        }

                    } catch (Throwable ignored) {

                    }
                }

                @Override
                public void onFailure(String errCode, String errMsg) {
                    try {
                        // Base class failure handling runs before the code and message are
                        // forwarded, and any Exception along the way is dropped.
                        super.onFailure(errCode, errMsg);
                        if (listener != null) {
                            listener.onFail(errCode, errMsg);
                        }
                    } catch (Exception ignored) {

                    }
                }
            });
        } catch (NoSuchMethodError e) {
            // Each catch branch reports "-1" with the throwable's message, which may be null, and
            // prints no stack trace.
            if (listener != null) {
                listener.onFail("-1", e.getMessage());
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onFail("-1", e.getMessage());
            }
        } catch (Throwable e) {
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
