/*
 * Enumerates payment events with explicit integer codes from 0 to 4 in declaration order.
 */
package com.galrenex.leto.game.base.statistic;

import androidx.annotation.Keep;

@Keep
public enum LetoPayEvent {

    /**
     * 未设状态
     */
    UNSET_0(0),

    /**
     * 调用支付
     */
    LETO_CALL_PAY(1),

    /**
     * 支付窗口展示
     */
    LETO_PAYMENT_SHOW(2),

    /**
     * 支付成功
     */
    LETO_PAYMENT_SUCCESS(3),

    /**
     * 支付失败
     */
    LETO_PAYMENT_FAIL(4);

    /**
     * The code is set through the constructor, so it is independent of ordinal().
     */
    public final int  nativeInt;

    LetoPayEvent(int i) {
        this.nativeInt = i;
    }

    /**
     * Returns the stored code; for example, LETO_PAYMENT_SUCCESS gives 3.
     */
    public int getValue() {
        return this.nativeInt;
    }
}
