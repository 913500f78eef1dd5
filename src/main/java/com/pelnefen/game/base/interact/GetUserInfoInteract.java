/*
 * Requests a user's profile for a target app id and code, sending the channel id and stored user
 * id with them. The response is decoded as a generic object, converted back to JSON text, and
 * handed to the listener as a JSONObject. A null response, a network failure or an error while
 * building the request goes to onFail.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.vallavan.lib.leto.api.bean.UserInfoRequestBean;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.utils.BaseAppUtil;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class GetUserInfoInteract {

    private static final String TAG = "GetUserInfoInteract";

    public static void getUserInfo(final Context context,String app_id,String code, final GetUserInfoListener listener) {

        try {
            UserInfoRequestBean userInfoRequestBean=new UserInfoRequestBean();
            userInfoRequestBean.setFrom_app_id(BaseAppUtil.getChannelID(context));
            userInfoRequestBean.setApp_id(app_id);
            userInfoRequestBean.setCode(code);
            userInfoRequestBean.setMgc_mobile(LoginManager.getUserId(context));

            HttpCallbackDecode<Object> callback = new HttpCallbackDecode<Object>(context,null) {

                @Override
                public void onFailure(String errorNo, String strMsg) {
                    if (listener != null) listener.onFail(errorNo,strMsg);
                }

                @Override
                public void onDataSuccess(Object model) {
                    // The model is turned back into JSON with Gson and parsed as a JSONObject. If
                    // that parse fails, for example because the data is a JSON array, onSuccess
                    // still runs but receives null.
                    if (model!=null)
                    {
                        String result=new Gson().toJson(model);
                        JSONObject jsonObject= null;
                        try {
                            jsonObject = new JSONObject(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (listener != null) listener.onSuccess(jsonObject);
                    }else {
                        if (listener != null) listener.onFail("-1","failed to get user info");
                    }

                }
            };

            // Sent with RxVolley.get and no tag, unlike the tagged requests in the other interact
            // classes.
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(new Gson().toJson(userInfoRequestBean),false);
            RxVolley.get(SdkApi.getUserInfo(), httpParamsBuild.getHttpParams(), callback);

        } catch (Exception e) {
            // Errors raised before the request is sent are reported as "-1" with the exception
            // message.
            if (listener != null) listener.onFail("-1",  e.getMessage());
        }
    }


    @Keep
    public interface GetUserInfoListener {
        void onSuccess(JSONObject model);

        void onFail(String code,String msg);
    }
}
