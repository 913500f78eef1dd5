/*
 * Result of the total-cash query: a single long amount, 0 until set.
 */
package com.galrenex.leto.game.base.mgc.bean;

import androidx.annotation.Keep;

/*******************************************************
 *
 * 外部调用: 获取用户总提现金额
 *******************************************************/

@Keep
public class DrawCashNumberResultBean {

    public long cash_num;//总金额

    public long getCash_num() {
        return cash_num;
    }

    public void setCash_num(long cash_num) {
        this.cash_num = cash_num;
    }
}
