/*
 * Request for a user's level data. It adds a mobile number, a user ID (mgcu) and a day on top of
 * whatever BaseRequestBean carries. day is a free-form String whose format is not checked here.
 */
package com.galrenex.leto.game.base.mgc.bean;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.bean.BaseRequestBean;

/******************************************************
 * 外部调用: 获取用户等级(今日本地视频arpu,总收入)
 ******************************************************/

@Keep
public class GetUserArpuRequestBean extends BaseRequestBean {

    public String mobile;//手机号
    public String mgcu;//	用户唯一标识
    public String day;//日期

    public String getDay() {
        return day;
    }

    public String getMgcu() {
        return mgcu;
    }

    public String getMobile() {
        return mobile;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setMgcu(String mgcu) {
        this.mgcu = mgcu;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
