/*
 * Reports payment: type and inApp strings on success, code and message otherwise.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

@Keep
public interface ILetoApkPayListener {
    /**
     * 支付成功
     */
    void onPaymentSuccess(String type, String inApp);

    /**
     * 支付失败
     */
    void onFail(String code, String msg);
}
