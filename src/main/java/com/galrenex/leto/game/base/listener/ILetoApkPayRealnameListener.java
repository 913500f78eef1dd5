/*
 * Reports real-name verification for payment: plain success, or a string code and message.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

@Keep
public interface ILetoApkPayRealnameListener {
    /**
     * 实名成功
     */
    void onSuccess();

    /**
     * 实名失败
     */
    void onFail(String code, String msg);
}
