/*
 * Validates a phone number and SMS code, then posts a mobile login request and reports the outcome
 * through a LoginListener. The request combines the stored user id and token with the entered
 * values. Input errors are reported at once with codes "-1" or "-2", and no request is sent.
 * Otherwise the HTTP callback saves the returned login info, records the mobile number in the
 * local login store, posts a GetCoinEvent, and then notifies the listener.
 */
package com.pelnefen.game.base.login;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.base.bean.LoginMobileRequestBean;
import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.db.LoginDataStore;
import com.pelnefen.game.base.event.GetCoinEvent;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;
import com.galrenex.leto.game.base.utils.MResource;
import com.pelnefen.game.base.util.PhoneFormatUtil;

import org.greenrobot.eventbus.EventBus;

@Keep
public class LoginInteract {
    @Keep
    public interface LoginListener {
        void onSuccess(LoginResultBean info);

        void onFail(String code, String msg);

        void onFinish();
    }

    public static void submitLogin(final Context context, final String mobile, final String verifyCode, final LoginListener listener) {

        // Phone format is checked before the verify code, so input where both are wrong reports
        // only the phone error "-1".
        if (!PhoneFormatUtil.isValid(mobile)) {
            if (listener != null) {
                listener.onFail("-1", context.getString(MResource.getIdByName(context, "R.string.leto_error_phone_format")));
            }
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            if (listener != null) {
                listener.onFail("-2", context.getString(MResource.getIdByName(context, "R.string.leto_error_verify_code_null")));
            }
            return;
        }

        LoginMobileRequestBean bean = new LoginMobileRequestBean();
        // The stored user id goes into mgc_mobile while the entered number goes into mobile;
        // smstype is fixed at "2" for this request.
        bean.setMgc_mobile(LoginManager.getUserId(context));
        bean.setMobile(mobile);
        bean.setSmscode(verifyCode);
        bean.setSmstype("2");
        bean.setUser_token(LoginManager.getUserToken(context));
        // The bean is serialized to JSON and wrapped by HttpParamsBuild, and the builder's auth
        // key is handed to the callback, so both come from the same builder.
        HttpParamsBuild builder = new HttpParamsBuild(new Gson().toJson(bean));
        HttpCallbackDecode<LoginResultBean> httpCallback = new HttpCallbackDecode(context, builder.getAuthkey()) {
            @Override
            public void onDataSuccess(Object data) {
                handleLoginResult((LoginResultBean) data);
            }

            public void handleLoginResult(LoginResultBean data) {
                // A null decoded result ends silently, with no save, no event and no onSuccess
                // call.
                if (data != null) {
                    // Login info is saved before the event is posted and the listener is called,
                    // so both run after the new login state is stored.
                    LoginManager.saveLoginInfo(context, data);
                    // Stores the entered mobile, with an empty second value, in the local login
                    // database.
                    LoginDataStore.instance.getDb(context).save(mobile, "");
                    EventBus.getDefault().post(new GetCoinEvent());

                    if (listener != null) {
                        listener.onSuccess(data);
                    }
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                if (listener != null) {
                    listener.onFail(errorNo, strMsg);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        httpCallback.setShowTs(true);
        RxVolley.post(SdkApi.getLoginRegister(), builder.getHttpParams(), httpCallback);
    }
}
