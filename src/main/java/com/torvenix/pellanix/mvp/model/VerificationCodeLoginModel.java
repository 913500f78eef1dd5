/*
 * Supports verification-code login through three separate calls. The code is sent through
 * BmTaskCenterModule, while the phone check and the code login go through SyvimexNewLoginModule.
 * The code request is a Retrofit Call that does nothing until executed or enqueued, the other two
 * are Flowables, and this class enforces no order between them.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.http.SyvimexNewLoginModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.VerificationCodeLoginContract;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

/**
 * 网络模块
 */

public class VerificationCodeLoginModel implements VerificationCodeLoginContract.Model {

    /**
     * 获取验证码
     */
    @Override
    public Call<DataObject> send2Mobile(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().send2Mobile(params);
    }

    /**
     * 验证手机号是否注册
     */
    @Override
    public Flowable<DataObject> checkPhone(Map<String, Object> params) {
        return SyvimexNewLoginModule.getInstance().checkPhone(params);
    }

    /**
     * 验证码登录
     */
    @Override
    public Flowable<DataObject<BmUserInfo>> smsCaptcha(Map<String, Object> params) {
        return SyvimexNewLoginModule.getInstance().smsCaptcha(params);
    }
}
