/*
 * Plain holder for the superreward settings: per-user and per-day limits, a probability, a reward
 * amount, a wait time and an allow flag. Every field is public as well as having a getter and
 * setter, and nothing validates the values, so they are exactly what was assigned.
 * show_according_to_liveday is held as text rather than a boolean; nothing here parses it.
 */
package com.galrenex.leto.game.base.mgc.bean;

import androidx.annotation.Keep;

/*******************************************************
 *
 * 在线设置_superreward
 *******************************************************/

@Keep
public class BenefitSettings_superreward {


    public int user_max;//	int	用户最大次数
    public int user_today_max;//	int	用户今日最大次数
    /**
     * An int whose scale is not fixed here; callers decide how to read it.
     */
    public int probability;//	int	概率
    public float reward_money;//	float	奖励
    /**
     * Kept as a String, so any yes/no reading depends on the caller comparing its text.
     */
    public String show_according_to_liveday;// string	是否按存活天数增长
    public int open_app_wait_time;//	int	等待多少秒
    /**
     * An int flag rather than a boolean; no value is interpreted in this class.
     */
    public int is_allow;//	int	是否允许显示


    public int getIs_allow() {
        return is_allow;
    }

    public int getOpen_app_wait_time() {
        return open_app_wait_time;
    }

    public int getProbability() {
        return probability;
    }

    public float getReward_money() {
        return reward_money;
    }

    public String getShow_according_to_liveday() {
        return show_according_to_liveday;
    }

    public int getUser_max() {
        return user_max;
    }

    public int getUser_today_max() {
        return user_today_max;
    }

    public void setIs_allow(int is_allow) {
        this.is_allow = is_allow;
    }

    public void setOpen_app_wait_time(int open_app_wait_time) {
        this.open_app_wait_time = open_app_wait_time;
    }

    public void setProbability(int probability) {
        this.probability = probability;
    }

    public void setReward_money(float reward_money) {
        this.reward_money = reward_money;
    }

    public void setShow_according_to_liveday(String show_according_to_liveday) {
        this.show_according_to_liveday = show_according_to_liveday;
    }

    public void setUser_max(int user_max) {
        this.user_max = user_max;
    }

    public void setUser_today_max(int user_today_max) {
        this.user_today_max = user_today_max;
    }
}
