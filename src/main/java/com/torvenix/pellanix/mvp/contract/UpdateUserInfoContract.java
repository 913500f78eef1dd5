/*
 * Declares the roles for updating profile fields, password and username, looking up a user by name
 * or phone, and logging in again. Most Model calls are Retrofit Calls, and login is a Flowable.
 * View callbacks receive event objects rather than raw responses.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.greendaolib.bean.SysUser;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.torvenix.pellanix.data.events.SysUserEvent;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

public interface UpdateUserInfoContract {

    interface Model {

        /**
         * The value is a String whatever the int type is.
         */
        Call<DataObject> updateUserInfo(int type, String value);

        Call<DataObject> updatePassword(String oldPwd, String newPwd);

        /**
         * Has Model and Presenter methods but no View callback of its own.
         */
        Call<DataObject> updateUserName(String username);

        /**
         * Returns a typed SysUser payload, which the View receives inside a SysUserEvent.
         */
        Call<DataObject<SysUser>> getUserInfoByNameOrTel(String accountInput);

        Flowable<DataObject<BmUserInfo>> newLogin(Map<String, Object> requestPathMap);

    }

    interface View {

        void updateUserInfo(SimpleSysUserEvent event);

        void getUserInfoByNameOrTel(SysUserEvent event);

        void updatePassword(DataObjectEvent event);

        void newLogin(BmUserInfo bmUserInfo);

    }

    interface Presenter {

        void updateUserInfo(int type, String value);

        void updatePassword(String oldPwd, String newPwd);

        void updateUserName(String username);

        void getUserInfoByNameOrTel(String accountInput);

        void newLogin(Map<String, Object> requestPathMap);
    }
}
