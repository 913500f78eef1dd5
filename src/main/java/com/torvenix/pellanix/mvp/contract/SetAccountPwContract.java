/*
 * Declares the roles for setting an account password and logging in again. The View has a login
 * callback and a success/fail pair for the password change.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;

import io.reactivex.Flowable;

import java.util.Map;

public interface SetAccountPwContract {


    interface Model {

        Flowable<DataObject<BmUserInfo>> newLogin(Map<String, Object> requestPathMap);

        /**
         * Untyped DataObject result. The matching View callbacks are the success and fail pair,
         * and only the fail one carries a message.
         */
        Flowable<DataObject> modifyUsernamePassword(Map<String, Object> requestPathMap);

    }

    interface View {
        void newLogin(BmUserInfo bmUserInfo);

        void setAccountPasswordFail(String msg);

        void setAccountPasswordSuccess();
    }

    interface Presenter {

        void newLogin(Map<String, Object> requestPathMap);

        void modifyUsernamePassword(Map<String, Object> requestPathMap);
    }
}
