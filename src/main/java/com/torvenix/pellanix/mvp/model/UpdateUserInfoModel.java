/*
 * Groups account operations for the update-user-info contract across two singletons.
 * SyvimexNewLoginModule handles the profile update, password change, nickname and login, while
 * SyvimexApiModule serves the lookup by name or phone. Login is the only Flowable here; the other
 * four return Retrofit Call objects that stay idle until executed or enqueued.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.greendaolib.bean.SysUser;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.http.SyvimexNewLoginModule;
import com.torvenix.pellanix.mvp.contract.UpdateUserInfoContract;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

/**
 * 网络模块
 */

public class UpdateUserInfoModel implements UpdateUserInfoContract.Model {

    /**
     * 修改用户信息
     */
    @Override
    public Call<DataObject> updateUserInfo(int type, String value) {
        return SyvimexNewLoginModule.getInstance().updateUserInfo(type, value);
    }

    /**
     * 根据用户名或手机号查询用户信息
     */
    @Override
    public Call<DataObject<SysUser>> getUserInfoByNameOrTel(String nameOrTel) {
        return SyvimexApiModule.getInstance().getUserInfoByNameOrTel(nameOrTel);
    }

    /**
     * 登录
     */
    @Override
    public Flowable<DataObject<BmUserInfo>> newLogin(Map<String, Object> map) {
        return SyvimexNewLoginModule.getInstance().login(map);
    }

    /**
     * 修改密码
     */
    @Override
    public Call<DataObject> updatePassword(String previousPwd, String newPwd) {
        // Both passwords are handed on as plain arguments; this class neither compares nor
        // validates them.
        return SyvimexNewLoginModule.getInstance().updatePassword(previousPwd, newPwd);
    }

    /**
     * 设置昵称
     */
    @Override
    public Call<DataObject> updateUserName(String username) {
        // The contract's updateUserName maps to the module's setUsername.
        return SyvimexNewLoginModule.getInstance().setUsername(username);
    }
}
