/*
 * Login outcome: a LoginResultBean on success, or a no-argument cancel; there is no failure
 * callback.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.bean.LoginResultBean;

@Keep
public interface ILetoLoginResultCallback {
    /**
     * 登录成功
     */
    void onLoginSuccess(LoginResultBean data);

    /**
     * 登录被取消
     */
    void onCancel();
}
