/*
 * Delivers VIP card data as a VipCardResultBean, or a string code and message on failure.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.mgc.bean.VipCardResultBean;

@Keep
public interface ILetoVipCardListener {
    /**
     *  返回Vip卡的数据
     */
    void onSuccess(VipCardResultBean data);

    /**
     * 返回Vip卡的失败情况
     */
    void onFail(String code, String msg);
}
