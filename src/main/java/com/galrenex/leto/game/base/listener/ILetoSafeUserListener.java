/*
 * Delivers safe-user data as a SafeUserBean, or a string code and message on failure.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.bean.SafeUserBean;

@Keep
public interface ILetoSafeUserListener {
    /**
     *  返回安全用户部分的数据
     */
    void onSuccess(SafeUserBean data);

    /**
     * 返回安全用户失败情况
     */
    void onFail(String code, String msg);
}
