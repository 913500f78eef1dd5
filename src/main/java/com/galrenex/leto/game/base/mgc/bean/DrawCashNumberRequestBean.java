/*
 * Request holding the app ID and the SDK user ID for the total-cash query. Both are null until
 * set, and nothing checks them.
 */
package com.galrenex.leto.game.base.mgc.bean;

import androidx.annotation.Keep;

/******************************************************
 外部调用: 获取用户总提现金额
 ******************************************************/

@Keep
public class DrawCashNumberRequestBean {

    public String app_id;//App唯一标识
    public String mem_id;//SDK用户唯一标识

    public String getApp_id() {
        return app_id;
    }

    public String getMem_id() {
        return mem_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setMem_id(String mem_id) {
        this.mem_id = mem_id;
    }

}
