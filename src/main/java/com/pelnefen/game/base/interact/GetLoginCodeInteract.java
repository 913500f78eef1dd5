/*
 * Asks the server for a login code for a target app id, using the stored user id and token. The
 * request bean is serialized to JSON, wrapped by HttpParamsBuild and sent as a POST. The result is
 * reported to a GetCodeListener as either the code string or an error pair.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.base.bean.LoginCodeResultBean;
import com.pelnefen.game.base.bean.LoginRequestBean;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;
import com.galrenex.leto.game.base.login.LoginManager;

@Keep
public class GetLoginCodeInteract {

    private static final String TAG = "GetLoginCodeInteract";

    /**
     * The callback gets the auth key from the same HttpParamsBuild instance that builds the posted
     * params.
     */
    public static void getCode(final Context context,String app_id, final GetCodeListener listener) {
        try {
            LoginRequestBean loginRequestBean=new LoginRequestBean();
            // The stored user id is sent in the mobile field.
            loginRequestBean.setMobile(LoginManager.getUserId(context));
            loginRequestBean.setUser_token(LoginManager.getUserToken(context));
            loginRequestBean.setApp_id(app_id);
            String params = new Gson().toJson(loginRequestBean);
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(params);
            HttpCallbackDecode<LoginCodeResultBean> callback =new HttpCallbackDecode<LoginCodeResultBean>(context,httpParamsBuild.getAuthkey()){
                @Override
                public void onFailure(String errorNo, String strMsg) {
                    if (listener != null) listener.onFail(errorNo,strMsg);
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onDataSuccess(LoginCodeResultBean data) {
                    handleLoginCode(data);
                }

                public void handleLoginCode(LoginCodeResultBean model) {
                    // A null result is reported through onFail, so the caller always gets an answer.
                    if (model!=null)
                    {
                        if (listener != null) listener.onSuccess(model.getCode());
                    }
                    else
                    {
                        if (listener != null) listener.onFail("-1", "empty result");
                    }

                }
            };
            callback.setShowTs(false);
            // No retry policy or cache setting is given here, unlike the game-info requests.
            new RxVolley.Builder()
                    .url(SdkApi.getCode()).params(httpParamsBuild.getHttpParams())
                    .httpMethod(RxVolley.Method.POST)
                    .callback(callback).setTag(context)
                    .doTask();



        } catch (Exception e) {
            // Errors raised before the request is queued are reported as "-1" with the exception
            // message.
            if (listener != null) listener.onFail("-1",  e.getMessage());
        }
    }


    @Keep
    public interface GetCodeListener {
        void onSuccess(String code);

        void onFail(String code,String msg);
    }
}
