/*
 * Sends one pay-related statistic report as an HTTP GET and reports the outcome through a
 * StatisticCallBack. reportStatisticLog checks its inputs and appends channel, game, amount and
 * action to the URL from SdkApi. It passes extra data built by StatisticReportHelper to
 * OkHttpUtil, then maps the network result, or any thrown error, onto onSuccess or onFail.
 */
package com.galrenex.leto.game.base.statistic;

import android.content.Context;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.http.OkHttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;
import com.galrenex.leto.game.base.utils.OkHttpUtil;

@Keep
public class PayEventReport {

    @Keep
    public static void reportStatisticLog(final Context context, final GameReportInfo item, final StatisticCallBack callBack){
            // A null context, a null item, or an action that StatisticReportHelper filters ends
            // the call without invoking the callback at all.
            if(context == null){
                return;
            }
            if(item == null){
                return;
            }
            if(StatisticReportHelper.isActionFiltered(item.getAction())){
                return;
            }

        try {
            String url = SdkApi.reportPayLog();
            // Values are concatenated as they are, so an amount of 6 gives "&amount=6" in the
            // query.
            url = url + "?channel_id=" +item.getChannel_id()+ "&game_id=" + item.getGame_id() + "&amount=" + item.getAmount()+ "&action="+item.getAction();

            OkHttpUtil.get(url, StatisticReportHelper.buildRequestData(item), new OkHttpCallbackDecode() {
                @Override
                public void onDataSuccess(Object data) {
                    try {
                        if (callBack != null) {
                            // The success callback gets the fixed string "report_ok", not the
                            // response data, and anything the callback throws is swallowed.
                            callBack.onSuccess("report_ok");
                        }
                    }catch (Throwable e){
                    }
                }

                @Override
                public void onFailure(String error_code, String msg) {
                    try {
                        super.onFailure(error_code, msg);
                        if (callBack != null) {
                            callBack.onFail(error_code, msg);
                        }
                    }catch (Exception e){

                    }
                }
            });
        } catch (NoSuchMethodError e) {
            // Errors raised while building or sending the request reach the callback as code "-1"
            // with the exception message, which may be null.
            if (callBack != null) {
                callBack.onFail("-1", e.getMessage());
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFail("-1", e.getMessage());
            }
        } catch (Throwable e) {
            if (callBack != null) {
                callBack.onFail("-1", e.getMessage());
            }
        }
    }


    @Keep
    public interface  StatisticCallBack{
        void onSuccess(String jsonData);
            void onFail(String errorCode,String errorMessage);
    }
}
