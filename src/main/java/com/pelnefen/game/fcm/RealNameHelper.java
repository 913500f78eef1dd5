/*
 * Sends a real-name check for a name and ID number to SdkApi.checkRealName as an asynchronous
 * RxVolley POST, so checkIdCard returns before any result arrives. The request body is a
 * RealNameBean serialized to JSON and wrapped by HttpParamsBuild, whose auth key is also given to
 * the decoding callback. On success the returned birthday, real-name status and adult flag are
 * copied into the saved login info before the listener is told; failures go straight to the
 * listener.
 */
package com.pelnefen.game.fcm;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.fcm.listener.OnIdCardListener;
import com.pelnefen.game.fcm.model.IdCard;
import com.pelnefen.game.fcm.model.RealNameBean;
import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;
import com.galrenex.leto.game.base.login.LoginManager;

@Keep
public class RealNameHelper {

    public static void checkIdCard(Context context, String realName, String idNo, OnIdCardListener callback) {
        // Falls back to a generated mobile when none is stored, so the mgcu field is filled from
        // LoginManager either way.
        String mobile = LoginManager.getMobile(context);
        if (TextUtils.isEmpty(mobile)) {
            mobile = LoginManager.generateMgcMobile(context);
        }

        RealNameBean bean = new RealNameBean(realName, idNo, mobile);
        Gson gson = new Gson();
        String adParamsStr = gson.toJson(bean);

        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(adParamsStr);
        HttpCallbackDecode<IdCard> httpCallback = new HttpCallbackDecode<IdCard>(context, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(IdCard data) {
                // Errors while updating login info are caught and printed, so the listener is
                // still called. With no saved login info or a null result nothing is saved, but
                // onSuccess still runs.
                try {
                    LoginResultBean loginInfo = LoginManager.getUserLoginInfo(context);
                    if (loginInfo != null && data != null) {
                        loginInfo.setBirthday(data.getBirthday());
                        loginInfo.setRealname_status(data.getRealname_status());
                        loginInfo.setIs_adult(data.getIs_adult());
                        LoginManager.saveLoginInfo(context, loginInfo);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(String errorNo, String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorNo, errorMsg);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        };
        httpCallback.setShowTs(true);
        RxVolley.post(SdkApi.checkRealName(), httpParamsBuild.getHttpParams(), httpCallback);
    }
}
