/*
 * Result of the user-level query: the user ID, total income, total times and today's local video
 * ARPU. total_times is a float even though it holds a count. The accessors for
 * today_local_video_Arpu are named getTodayLocalVideoArpu and setTodayLocalVideoArpu, not after
 * the field.
 */
package com.galrenex.leto.game.base.mgc.bean;

import androidx.annotation.Keep;

/*******************************************************
 *
 * 外部调用: 获取用户等级(今日本地视频arpu,总收入)
 *******************************************************/

@Keep
public class GetUserArpuResultBean {
    public String mgcu;//	用户ID
    public float total_income;//	总收入
    public float total_times;//	总次数
    public float today_local_video_Arpu;//	今日本地视频arpu

    public String getMgcu() {
        return mgcu;
    }

    public float getTodayLocalVideoArpu() {
        return today_local_video_Arpu;
    }

    public float getTotal_income() {
        return total_income;
    }

    public float getTotal_times() {
        return total_times;
    }

    public void setMgcu(String mgcu) {
        this.mgcu = mgcu;
    }

    public void setTodayLocalVideoArpu(float today_local_video_Arpu) {
        this.today_local_video_Arpu = today_local_video_Arpu;
    }

    public void setTotal_income(float total_income) {
        this.total_income = total_income;
    }

    public void setTotal_times(float total_times) {
        this.total_times = total_times;
    }
}
