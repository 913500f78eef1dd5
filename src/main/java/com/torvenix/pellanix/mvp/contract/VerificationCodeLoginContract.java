/*
 * Contract for SMS-code login covering three requests: sending a code to a phone, logging in with
 * it, and checking the number.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

public interface VerificationCodeLoginContract {
    interface View {
        void send2Mobile();

        void smsCaptcha(BmUserInfo data);
        void checkPhone();
        void fail();
    }

    interface Presenter {
        void send2Mobile(Map<String,Object> params);

        void smsCaptcha(Map<String,Object> params);
        void checkPhone(Map<String,Object> params);
    }

    interface Model {
        /**
         * Returns a Retrofit Call rather than a Flowable, so nothing is sent until the presenter
         * executes or enqueues it.
         */
        Call<DataObject> send2Mobile(Map<String,Object> params);

        Flowable<DataObject<BmUserInfo>> smsCaptcha(Map<String,Object> params);
        Flowable<DataObject> checkPhone(Map<String,Object> params);
    }
}
