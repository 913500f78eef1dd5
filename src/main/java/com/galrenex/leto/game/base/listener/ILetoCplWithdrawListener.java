/*
 * Signals a withdrawal request, or a failure with a string code and message.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

@Keep
public interface ILetoCplWithdrawListener {
    /**
     * 请求提现
     */
    void onWithDraw();

    /**
     * 提现失败
     */
    void onFail(String code, String msg);
}
