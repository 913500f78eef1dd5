/*
 * Delivers a LoginVipInfoBean, or a string code and message on failure.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.bean.LoginVipInfoBean;

@Keep
public interface ILetoVipInfoListener {
    void onSuccess(LoginVipInfoBean data);
    void onFail(String code, String msg);
}
