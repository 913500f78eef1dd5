/*
 * Declares roles for signing in: one-key registration, account login, third-party login by URL,
 * token-based user lookup, device info collection, push client id upload, version configuration
 * and a user check. Every Model call takes a request map and returns a Flowable of DataObject,
 * except sendPushClientId, which returns a Retrofit Call. The View has no callbacks named for
 * third-party login, device collection or push upload, and only one requestFail that carries a
 * message.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;

import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

public interface LoginContract {

    interface Model {

        /**
         * 一键注册
         *
         * @param reqParams
         * @return
         */
        Flowable<DataObject<OnekeyRegisterEntity>> oneKeyRegister(Map<String, Object> reqParams);

        /**
         * 用户登陆 新
         *
         * @param reqParams
         * @return
         */
        Flowable<DataObject<BmUserInfo>> newLogin(Map<String, Object> reqParams);

        /**
         * 第三方登陆系列接口
         *
         * @param url
         * @param reqParams
         * @return
         */
        Flowable<DataObject<BmUserInfo>> thirdPartyLogin(String url, Map<String, Object> reqParams);

        /**
         * 根据token获取用户信息
         * 在本地存在token时，调用此接口
         *
         * @param reqParams
         * @return
         */
        Flowable<DataObject<BmNewUserInfo>> byTokenGetUserInfo(Map<String, Object> reqParams);


        //采集设备信息
        Flowable<DataObject> collectDeviceInfo(Map<String, Object> reqParams);

        //发送push clientId到服务器
        Call<DataObject> sendPushClientId(Map<String, Object> reqParams);

        Flowable<DataObject<ConfigurationInformationInfo>> configuration(String platformType, Map<String, Object> reqParams);

        Flowable<DataObject<Integer>> checkUser(Map<String, Object> reqParams);

    }

    interface View {

        /**
         * Takes the whole DataObject<Integer> rather than the bare Integer, unlike the other
         * success callbacks, which take unwrapped payloads.
         */
        void checkUser(DataObject<Integer> data);

        void requestFail(String errorMsg);

        void oneKeyRegister(OnekeyRegisterEntity userInfo);

        /**
         * thirdPartyLogin yields the same BmUserInfo type as newLogin, so this is the View
         * callback whose type fits its result.
         */
        void newLogin(BmUserInfo bmUserInfo);

        void configuration(ConfigurationInformationInfo configurationInformationInfo);

        /**
         * Named getUserInfoByToken here but byTokenGetUserInfo in Model and Presenter; the
         * BmNewUserInfo type links them.
         */
        void getUserInfoByToken(BmNewUserInfo bmNewUserInfo);

    }

    /**
     * Only checkUser takes a Context besides its map; thirdPartyLogin also takes a URL and
     * configuration a platform type.
     */
    interface Presenter {
        /**
         * 一键注册
         *
         * @param reqParams
         */
        void oneKeyRegister(Map<String, Object> reqParams);

        /**
         * 用户登陆 新
         *
         * @param reqParams
         */
        void newLogin(Map<String, Object> reqParams);

        /**
         * 第三方登陆系列接口
         *
         * @param url
         * @param reqParams
         */
        void thirdPartyLogin(String url, Map<String, Object> reqParams);

        /**
         * 根据token获取用户信息
         * 在本地存在token时，调用此接口
         *
         * @param reqParams
         */
        void byTokenGetUserInfo(Map<String, Object> reqParams);


        //采集设备信息
        void collectDeviceInfo(Map<String, Object> reqParams);

        //发送push clientId到服务器
        void sendPushClientId(Map<String, Object> reqParams);

        //获取版本配置信息
        void configuration(String platformType, Map<String, Object> reqParams);

        //检查用户是否存在
        void checkUser(Context context, Map<String, Object> reqParams);

    }
}
