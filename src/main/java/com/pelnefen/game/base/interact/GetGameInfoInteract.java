/*
 * Fetches a game's details by id with an HTTP GET and passes the decoded GameModel to a listener.
 * On success, the model is also saved with GameUtil. The long overload can show a loading dialog
 * and retries by calling itself with a falling counter, adding a retry count to the URL. The short
 * overload shows no dialog itself and leaves retries to the HTTP retry policy. Both report a null
 * model and exceptions through onFail with the error codes below.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import androidx.annotation.Keep;

import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.http.DefaultRetryPolicy;
import com.galrenex.leto.game.base.bean.GameModel;
import com.pelnefen.game.base.bean.LetoError;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.galrenex.leto.game.base.utils.ToastUtil;

@Keep
public class GetGameInfoInteract {

    /**
     * The base for the retry number added to the URL, computed as max_try minus the remaining
     * tries.
     */
    public static final int max_try = 2;

    /**
     * cacheValue is the number of retries left. With cacheValue 2, the first call adds no retry
     * parameter (2−2=0), then retry=1 and retry=2 follow. A failure at 0 is reported, so there are
     * at most cacheValue + 1 requests.
     */
    public static void getGameInfo(final Context context, String id, final boolean isshowdialog, final boolean isAppendtryValue, final int cacheValue, final GetGameInfoListener listener) {
        try {
            String url = SdkApi.getGameInfo();
            url += "?open_token=YOUR_OPEN_TOKEN&app_id=" + BaseAppUtil.getChannelID(context) + "&packagename=" + context.getPackageName() + "&game_id=" + id;
            // Skipped when a loading dialog is already showing, so recursive retries do not stack
            // dialogs.
            if (isshowdialog && !DialogUtil.isShowing())
                DialogUtil.showDialog(context, "");

            final int current_try = cacheValue;
            if (isAppendtryValue){
                int resid = max_try - current_try;
                if (resid > 0)
                    url += "&retry="+resid;
            }

            HttpCallbackDecode<GameModel> callback = new HttpCallbackDecode<GameModel>(context, null) {
                @Override
                public void onDataSuccess(GameModel data) {
                    handleGameInfo(data);
                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                    // A retry leaves the loading dialog up. Only the last failure dismisses it,
                    // shows a toast when isshowdialog is set, and calls onFail.
                    if (current_try> 0){
                        int next_try = current_try -1;
                        getGameInfo(context, id, isshowdialog, isAppendtryValue, next_try, listener);
                    }else {
                        if (isshowdialog) {
                            if (DialogUtil.isShowing())
                                DialogUtil.dismissDialog(context);
                            ToastUtil.s(context, strMsg);
                        }

                        if (listener != null) listener.onFail(errorNo, strMsg);
                    }



                }

                @Override
                public void onFinish() {
                }

                // The listener hears about success before the model is saved, and save errors are
                // swallowed. If onSuccess throws, the outer catch also sends onFail to the same
                // listener.
                public void handleGameInfo(GameModel model) {
                    try {
                        if (model != null) {
                            if (isshowdialog && DialogUtil.isShowing()) { DialogUtil.dismissDialog(context);
                            }
                            if (listener != null) listener.onSuccess(model);
                            try {
                                GameUtil.saveGameDetail(context, model);
                            } catch (Throwable e2) {
                            }
                        } else {
                            if (isshowdialog && DialogUtil.isShowing()) {
                                DialogUtil.dismissDialog(context);
                            }
                            if (listener != null) listener.onFail(LetoError.GET_GAME_INFO_IS_NULL, "get game info is null");
                        }
                    } catch (Throwable e) {
                        try {
                            if (listener != null) listener.onFail(LetoError.GET_GAME_INFO_EXCEPTIOIN, "get game info exception");
                        } catch (Throwable e1) {
                        }
                    }
                }
            };
            callback.setShowTs(false);

            // 10 s timeout and no library retries, because retries come only from the recursion
            // above.
            DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(10000, 0, 1f);
            new RxVolley.Builder().retryPolicy(defaultRetryPolicy).shouldCache(false).url(url).callback(callback).setTag(context).doTask();
        } catch (Exception e) {
            e.printStackTrace();
            // Covers errors raised while building the request. The code is then "-1" with the
            // exception message.
            if (listener != null) listener.onFail("-1", e.getMessage());
        }
    }


    /**
     * Has no dialog and no manual retry. onFinish dismisses any loading dialog that is showing,
     * including one opened elsewhere.
     */
    public static void getGameInfo(final Context context, String id, final GetGameInfoListener listener) {
        try {
            String url = SdkApi.getGameInfo();
            url += "?open_token=YOUR_OPEN_TOKEN&app_id=" + BaseAppUtil.getChannelID(context) + "&packagename=" + context.getPackageName() + "&game_id=" + id;
            HttpCallbackDecode<GameModel> callback = new HttpCallbackDecode<GameModel>(context, null) {
                @Override
                public void onDataSuccess(GameModel data) {
                    handleGameInfo(data);
                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                    if (listener != null) listener.onFail(errorNo, strMsg);
                }

                @Override
                public void onFinish() {
                    try {
                        if (DialogUtil.isShowing())
                            DialogUtil.dismissDialog();
                    } catch (Exception e) {
                    }
                }

                public void handleGameInfo(GameModel model) {
                    try {
                        if (model != null) {
                            if (listener != null) listener.onSuccess(model);
                            try {
                                GameUtil.saveGameDetail(context, model);
                            } catch (Throwable e2) {
                            }
                        } else {
                            if (listener != null) listener.onFail(LetoError.GET_GAME_INFO_IS_NULL, "get game info is null");
                        }
                    } catch (Throwable e) {
                        try {
                            if (listener != null) listener.onFail(LetoError.GET_GAME_INFO_EXCEPTIOIN, "get game info exception");
                        } catch (Throwable e1) {
                        }
                    }
                }
            };
            callback.setShowTs(false);

            // 10 s timeout with up to 2 library retries, so at most 3 attempts.
            DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(10000, 2, 1f);
            new RxVolley.Builder().retryPolicy(defaultRetryPolicy).shouldCache(false).url(url).callback(callback).setTag(context).doTask();
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) listener.onFail("-1", e.getMessage());
        }
    }


    @Keep
    public interface GetGameInfoListener {
        void onSuccess(GameModel model);

        void onFail(String code, String msg);
    }
}
