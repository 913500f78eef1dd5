/*
 * Gives the login presenter its network calls, each forwarded to SyvimexNewLoginModule, which is
 * looked up afresh through getInstance() on every call. Parameter maps go through as given, so the
 * caller builds all request fields. Every result is a Flowable except sendPushClientId, which
 * returns an unsent Retrofit Call. Nothing here subscribes or executes, which leaves threads and
 * timing to the caller.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.http.SyvimexNewLoginModule;
import com.torvenix.pellanix.mvp.contract.LoginContract;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

public class LoginModel implements LoginContract.Model {


    /**
     * The caller must execute or enqueue this Call for the push client ID to be sent. A Retrofit
     * Call runs only once, so a retry needs clone().
     */
    @Override
    public Call<DataObject> sendPushClientId(Map<String, Object> maps) {
        return SyvimexNewLoginModule.getInstance().sendPushClientId(maps);
    }

    /**
     * Makes the same module call as LoginServiceModel.newLogin, so both login paths send the same
     * request.
     */
    @Override
    public Flowable<DataObject<BmUserInfo>> newLogin(Map<String, Object> maps) {
        return SyvimexNewLoginModule.getInstance().login(maps);
    }

    @Override
    public Flowable<DataObject<BmUserInfo>> thirdPartyLogin(String source, Map<String, Object> maps) {
        return SyvimexNewLoginModule.getInstance().thirdPartyLogin(source, maps);
    }

    @Override
    public Flowable<DataObject<BmNewUserInfo>> byTokenGetUserInfo(Map<String, Object> maps) {
        return SyvimexNewLoginModule.getInstance().byTokenGetUserInfo(maps);
    }

    @Override
    public Flowable<DataObject<Integer>> checkUser(Map<String, Object> maps) {
        return SyvimexNewLoginModule.getInstance().checkUser(maps);
    }

    @Override
    public Flowable<DataObject<ConfigurationInformationInfo>> configuration(String param,Map<String, Object> maps) {
        return SyvimexNewLoginModule.getInstance().configuration(param,maps);
    }


    @Override
    public Flowable<DataObject<OnekeyRegisterEntity>> oneKeyRegister(Map<String, Object> maps) {
        return SyvimexNewLoginModule.getInstance().oneKeyRegister(maps);
    }

    @Override
    public Flowable<DataObject> collectDeviceInfo(Map<String, Object> params) {
        return SyvimexNewLoginModule.getInstance().collectDeviceInfo(params);
    }
}
