/*
 * Fetches three kinds of recommended game lists from the server and hands each result to a
 * GetGameListListener. Each public method builds a POST request with RxVolley and attaches an
 * HttpCallbackDecode subclass that turns the response into a list of GameModel. It then reports
 * success or failure through the listener. The exit list sends its parameters in the query string,
 * while the guess-you-like and top lists send a JSON body holding the game id through
 * HttpParamsBuild. A null listener is allowed: every call on it is guarded, so results are then
 * dropped.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.base.bean.MiniGameInfoRequestBean;
import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.bean.LetoError;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.MResource;

import java.util.List;

/**
 * 获取推荐游戏的接口
 */
@Keep
public class GetRecommentGameInteract {

    /**
     * Result sink for the list requests; the fetch methods accept null here.
     */
    @Keep
    public interface GetGameListListener {
        /**
         * Gets the game list rebuilt from the response data.
         */
        void onSuccess(List<GameModel> list);
        /**
         * Gets an error code and message; parse failures use DATA_PARSE_ERROR with a localized
         * text, and empty responses use NO_DATA.
         */
        void onFail(String code, String msg);
    }

    /**
     * 获取退出时的游戏
     */

    public static void getExitGameList(Context context, String clientKey, int type, final GetGameListListener callback) {
        try {
            // The query string carries the channel id from BaseAppUtil and the requested type.
            // open_token is appended last so the log below can cut the URL at it; since that
            // literal is always present, indexOf never returns -1 there.
            String  defturl = SdkApi.getQuitGameList() + "?channel_id="+ BaseAppUtil.getChannelID(context)+"&type="+type+"&open_token=YOUR_OPEN_TOKEN";

            // log the url without the token
            LetoTrace.d("SdkApi","url=" + defturl.substring(0, defturl.indexOf("&open_token=")));
            // This callback gets a null auth key, and the request below sends no HttpParamsBuild
            // body; the other two methods pass the key from their params.
            HttpCallbackDecode<List<GameModel>> httpCallbackDecode = new HttpCallbackDecode<List<GameModel>>(context, null) {
                @Override
                public void onDataSuccess(List<GameModel> data) {
                    // A null payload is reported as NO_DATA rather than as an empty success list.
                    if(data != null) {
                        try {
                            // Round-trips the data through Gson with a TypeToken so the listener
                            // receives elements built as GameModel; any exception in this
                            // conversion becomes DATA_PARSE_ERROR.
                            String json = new Gson().toJson(data);
                            List<GameModel> list = new Gson().fromJson(json, new TypeToken<List<GameModel>>() {
                            }.getType());
                            if (callback != null) {
                                callback.onSuccess(list);
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                // The message text comes from a string resource looked up by name
                                // through MResource.
                                callback.onFail(LetoError.DATA_PARSE_ERROR,context.getResources().getString(MResource.getIdByName(context, "R.string.leto_error_data_parse")));
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail(LetoError.NO_DATA, "no data");
                        }
                    }


                }

                // Transport or server failures are forwarded to the listener without further
                // handling.
                @Override
                public void onFailure(String strMsg, String errorNo) {
                    if (callback != null) {
                        callback.onFail(strMsg,errorNo);
                    }
                }

                @Override
                public void onFinish() {

                }
            };
            httpCallbackDecode.setShowTs(false);
            // The request is queued with tag LetoGame; its result arrives through the callback
            // above.
            new RxVolley.Builder().url(defturl)
                    .httpMethod(RxVolley.Method.POST)
                    .callback(httpCallbackDecode).setTag("LetoGame").doTask();
        } catch (Exception e) {
            // Exceptions thrown while building or queuing the request are reported as
            // UNKNOW_EXCEPTION with the exception message, which can be null.
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(LetoError.UNKNOW_EXCEPTION,e.getMessage());
            }
        }

    }

    /**
     * 猜你喜欢
     */

    public static void getGuessYouLikeGameList(Context context, String clientKey, final GetGameListListener callback) {
        // The request body is a MiniGameInfoRequestBean serialized to JSON, with clientKey as its
        // game id.
        try {
            MiniGameInfoRequestBean miniGameInfoRequestBean = new MiniGameInfoRequestBean();
            miniGameInfoRequestBean.setGame_id(clientKey);
            String requestData = new Gson().toJson(miniGameInfoRequestBean);
            // One HttpParamsBuild supplies both the POST params and the auth key given to the
            // decoding callback, so the two stay paired.
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(requestData);

            HttpCallbackDecode<List<GameModel>> httpCallbackDecode = new HttpCallbackDecode<List<GameModel>>(
                    context,
                    httpParamsBuild.getAuthkey())
            {
                @Override
                public void onDataSuccess(List<GameModel> data) {
                    // Same handling as the exit list: null data becomes NO_DATA, and the Gson
                    // round trip either rebuilds GameModel elements or reports DATA_PARSE_ERROR.
                    if(data != null) {
                        try {
                            String json = new Gson().toJson(data);
                            List<GameModel> list = new Gson().fromJson(json, new TypeToken<List<GameModel>>() {
                            }.getType());
                            if (callback != null) {
                                callback.onSuccess(list);
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                              callback.onFail(LetoError.DATA_PARSE_ERROR,context.getResources().getString(MResource.getIdByName(context, "R.string.leto_error_data_parse")));
                            }
                        }
                    } else {
                        if (callback != null) {
                          callback.onFail(LetoError.NO_DATA, "no data");
                        }
                    }
                }

                @Override
                public void onFailure(String strMsg, String errorNo) {
                    if (callback != null) {
                       callback.onFail(strMsg,errorNo);
                    }
                }

                @Override
                public void onFinish() {

                }
            };
            httpCallbackDecode.setShowTs(false);
            // Posts to the guess-you-like endpoint from SdkApi.
            new RxVolley.Builder().url(SdkApi.getGameOnGuessYouLike())
                    .params(httpParamsBuild.getHttpParams())
                    .httpMethod(RxVolley.Method.POST)
                    .callback(httpCallbackDecode).setTag("LetoGame").doTask();
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(LetoError.UNKNOW_EXCEPTION,e.getMessage());
            }
        }

    }

    /**
     *  TOP SINGLE
     */

    public static void getTopGameList(Context context, String clientKey, final GetGameListListener callback) {
        // Same request shape as the guess-you-like list, with clientKey as game id; only the
        // endpoint differs.
        try {
            MiniGameInfoRequestBean miniGameInfoRequestBean = new MiniGameInfoRequestBean();
            miniGameInfoRequestBean.setGame_id(clientKey);
            String requestData = new Gson().toJson(miniGameInfoRequestBean);
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(requestData);

            HttpCallbackDecode<List<GameModel>> httpCallbackDecode = new HttpCallbackDecode<List<GameModel>>(
                    context,
                    httpParamsBuild.getAuthkey())
            {
                @Override
                public void onDataSuccess(List<GameModel> data) {
                    if(data != null) {
                        try {
                            String json = new Gson().toJson(data);
                            List<GameModel> list = new Gson().fromJson(json, new TypeToken<List<GameModel>>() {
                            }.getType());
                            if (callback != null) {
                                callback.onSuccess(list);
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                               callback.onFail(LetoError.DATA_PARSE_ERROR,context.getResources().getString(MResource.getIdByName(context, "R.string.leto_error_data_parse")));
                            }
                        }
                    } else {
                        if (callback != null) {
                         callback.onFail(LetoError.NO_DATA, "no data");
                        }
                    }
                }

                @Override
                public void onFailure(String strMsg, String errorNo) {
                    if (callback != null) {
                        callback.onFail(strMsg,errorNo);
                    }
                }

                @Override
                public void onFinish() {

                }
            };
            httpCallbackDecode.setShowTs(false);
            // Posts to the single-top endpoint from SdkApi with the params built above.
            new RxVolley.Builder().url(SdkApi.getGameOnSingleTop())
                    .params(httpParamsBuild.getHttpParams())
                    .httpMethod(RxVolley.Method.POST)
                    .callback(httpCallbackDecode).setTag("LetoGame").doTask();
        } catch (Exception e) {
            // Setup errors are reported as UNKNOW_EXCEPTION, as in the other methods.
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(LetoError.UNKNOW_EXCEPTION,e.getMessage());
            }
        }

    }
}
