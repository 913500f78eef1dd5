/*
 * Declares the roles for phone registration, name registration, binding, SMS sending, code checks
 * and password reset. Some Model calls return an RxJava Flowable and others return a Retrofit
 * Call. Every Presenter method returns void. All outcomes reach the View through a single
 * callback.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.events.DataObjectEvent;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

public interface RegisterByTelContract {

    interface Model {

        /**
         * Returns an unexecuted Retrofit Call, and no request is sent until execute or enqueue is
         * run on it.
         */
        Call<DataObject> resetPassword(String retrievePasAccount, String enPwd, String IdentifyingCodeStr,
                                       String IdentifyingCodeResend);

        /**
         * Only the three register and binding calls return a Flowable. The rest of this Model
         * hands back a Call.
         */
        Flowable<DataObject> registerPhone(Map<String, Object> requestPathMap);

        Flowable<DataObject> registerName(Map<String, Object> map);

        Flowable<DataObject> moreBinding(Map<String, Object> map);

        Call<DataObject> send2Mobile(Map<String, Object> map);

        Call<DataObject> checkUsernameOrTelIsExist(String userPhone, String accountInput);

        Call<DataObject> bindPhone(String enPwd, String phone);

        Call<DataObject> checkIdentifyingCode(String phone, String IdentifyingCodeStr);
    }

    interface View {

        /**
         * Sole View callback for every operation here, so any distinction between results has to
         * come from the event itself.
         */
        void registerCallBack(DataObjectEvent event);
    }

    interface Presenter {

        void resetPassword(String retrievePasAccount, String enPwd, String IdentifyingCodeStr,
                           String IdentifyingCodeResend);

        void registerPhone(Map<String, Object> requestPathMap);

        void registerName(Map<String, Object> map);

        void moreBinding(Map<String, Object> map);

        void send2Mobile(Map<String, Object> map);

        void checkUsernameOrTelIsExist(String userPhone, String accountInput);

        void bindPhone(String enPwd, String phone);

        void checkIdentifyingCode(String phone, String IdentifyingCodeStr);
    }
}
