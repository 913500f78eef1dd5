/*
 * Declares roles for advert, one-key registration, login, token-based user lookup, user check, a
 * switch lookup by phone type, token refresh, device info collection and push client id upload.
 * Model calls return a Flowable of DataObject, except getVowSwitch, which returns an Observable,
 * and sendPushClientId, which returns a Retrofit Call.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.CommonSwitchContent;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.greendaolib.bean.BmUserToken;
import com.torvenix.pellanix.basecommons.bean.AdvContentData;
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;

/**
 * 客户端登陆模块相关接口 service Contract
 */

public interface LoginServiceContract {
    interface Model {
        //广告开屏接口
        Flowable<DataObject<AdvContentData>> advOpen();

        //一键注册
        Flowable<DataObject<OnekeyRegisterEntity>> oneKeyRegister(Map<String, Object> reqParams);

        //老账号用户登陆
        Flowable<DataObject<BmUserInfo>> newLogin(Map<String, Object> reqParams);

        /**
         * 根据token获取用户信息
         * 在本地存在token时，调用此接口
         *
         * @param reqParams
         * @return
         */
        Flowable<DataObject<BmNewUserInfo>> byTokenGetUserInfo(Map<String, Object> reqParams);

        /**
         * 检查用户
         *
         * @return
         */
        Flowable<DataObject<Integer>> checkUser(Map<String, Object> reqParams);


        Observable<DataObject<CommonSwitchContent>> getVowSwitch(String phoneType);

        Flowable<DataObject<BmUserToken>> refreshToken(Map<String, Object> reqParams);

        //采集设备信息
        Flowable<DataObject> collectDeviceInfo(Map<String, Object> reqParams);

        //发送push clientId到服务器
        Call<DataObject> sendPushClientId(Map<String, Object> reqParams);
    }

    interface View {
        /**
         * Unlike the message-only requestFail in LoginContract, this adds an int request code
         * alongside the message.
         */
        void requestFail(String errorMsg, int requestCode);

        void checkUser(DataObject<Integer> data);

        void oneKeyRegister(OnekeyRegisterEntity userInfo);

        void newLogin(BmUserInfo bmUserInfo);

        void getUserInfoByToken(BmNewUserInfo bmNewUserInfo);

        /**
         * Takes the BmUserToken payload plus an int statue value, whereas the Model's refreshToken
         * returns the token wrapped in DataObject.
         */
        void refreshToken(BmUserToken bmUserToken, int statue);

    }

    /**
     * advOpen, getVowSwitch, collectDeviceInfo and sendPushClientId have no callback declared on
     * this View.
     */
    interface Presenter {
        //广告开屏接口
        void advOpen();

        //一键注册
        void oneKeyRegister(Map<String, Object> reqParams);

        //用户登陆
        void newLogin(Map<String, Object> reqParams);

        /**
         * 根据token获取用户信息
         * 在本地存在token时，调用此接口
         *
         * @param reqParams
         */
        void byTokenGetUserInfo(Map<String, Object> reqParams);

        //检测用户
        void checkUser(Map<String, Object> reqParams);

        void refreshToken(Map<String, Object> reqParams);

        /**
         * Takes a bare phone type string, unlike the map-based methods around it; advOpen takes
         * nothing at all.
         */
        void getVowSwitch(String phoneType);

        //采集设备信息
        void collectDeviceInfo(Map<String, Object> reqParams);

        //发送push clientId到服务器
        void sendPushClientId(Map<String, Object> reqParams);
    }
}
