/*
 * Serves the login service with calls spread over three modules. Account, token and device
 * requests go to SyvimexNewLoginModule, the opening advert to HomeLayoutApiModule, and a switch
 * lookup to BmTaskCenterModule. Six methods make the same module calls as the methods of the same
 * name in LoginModel, so the two classes stay in step only if both are edited. The class holds no
 * state and only forwards arguments.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.CommonSwitchContent;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.greendaolib.bean.BmUserToken;
import com.torvenix.pellanix.basecommons.bean.AdvContentData;
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.http.SyvimexNewLoginModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.LoginServiceContract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;

public class LoginServiceModel implements LoginServiceContract.Model {

    /**
     * Returns an unsent Retrofit Call, unlike the reactive results elsewhere in this class. The
     * caller must execute or enqueue it, and it can run only once.
     */
    @Override
    public Call<DataObject> sendPushClientId(Map<String, Object> maps) {
        return SyvimexNewLoginModule.getInstance().sendPushClientId(maps);
    }

    @Override
    public Flowable<DataObject<BmUserInfo>> newLogin(Map<String, Object> maps) {
        return SyvimexNewLoginModule.getInstance().login(maps);
    }

    @Override
    public Flowable<DataObject<BmNewUserInfo>> byTokenGetUserInfo(Map<String, Object> maps) {
        return SyvimexNewLoginModule.getInstance().byTokenGetUserInfo(maps);
    }

    @Override
    public Flowable<DataObject<AdvContentData>> advOpen() {
        return HomeLayoutApiModule.getInstance().advOpen();
    }

    @Override
    public Flowable<DataObject<Integer>> checkUser(Map<String, Object> params) {
        return SyvimexNewLoginModule.getInstance().checkUser(params);
    }

    @Override
    public Flowable<DataObject<OnekeyRegisterEntity>> oneKeyRegister(Map<String, Object> maps) {
        return SyvimexNewLoginModule.getInstance().oneKeyRegister(maps);
    }

    /**
     * Returns the new token inside a DataObject wrapped in a Flowable. Nothing here keeps the
     * token; what happens to it is up to whoever subscribes.
     */
    @Override
    public Flowable<DataObject<BmUserToken>> refreshToken(Map<String, Object> params) {
        return SyvimexNewLoginModule.getInstance().refreshToken(params);
    }


    /**
     * The only Observable in this class. The switch is picked by switchCode alone, with no
     * parameter map.
     */
    @Override
    public Observable<DataObject<CommonSwitchContent>> getVowSwitch(String switchCode) {
        return BmTaskCenterModule.getInstance().getVowSwitch(switchCode);
    }

    @Override
    public Flowable<DataObject> collectDeviceInfo(Map<String, Object> params) {
        return SyvimexNewLoginModule.getInstance().collectDeviceInfo(params);
    }
}
