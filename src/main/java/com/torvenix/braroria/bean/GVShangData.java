/*
 * Holds the reward panel data for one video: default amount choices, a short list of reward
 * records, how many users rewarded, the single-reward ceiling, the user's remaining balance and
 * the user's own reward info. All fields are public and filled from outside. The getters and
 * setters pass them through unchanged and compute nothing.
 */
package com.torvenix.braroria.bean;

import java.util.List;

/**
 * Describe:
 * <p>
 *      reward_default_dou_list --- 打赏默认头部的豆数
 *      reward_default_dou_list_size --- 打赏默认头部的豆数个数
 *      show_reward_record_short_list --- 朋友动态信息
 *      show_reward_record_short_list_size --- 朋友动态信息个数
 *      reward_user_num --- 该视频共有多少个用户打赏
 *      max_dou --- 单次打赏最大的豆数
 *      lastSyvimexDouNum --- 用户剩余豆数
 *      user_reward --- 用户打赏信息
 * </p>
 */

public class GVShangData {

    public List<RewardDefaultDouList> reward_default_dou_list;
    public List<ShowRewardRecordShortList> show_reward_record_short_list;
    /**
     * Both size fields are stored apart from the lists rather than derived from them. Nothing here
     * keeps a list and its size field in step, so whoever fills the object sets both.
     */
    public int reward_default_dou_list_size;
    public int show_reward_record_short_list_size;
    /**
     * Kept on its own and not tied to the length of show_reward_record_short_list.
     */
    public int reward_user_num;
    /**
     * max_dou and lastSyvimexDouNum are separate values from the server. Neither is derived from the
     * other or from reward_default_dou_list.
     */
    public int max_dou;
    public int lastSyvimexDouNum;

    /**
     * The user's own reward info as a UserReward object; it stays null until it is set.
     */
    public UserReward user_reward;

    public List<RewardDefaultDouList> getReward_default_dou_list() {
        return reward_default_dou_list;
    }

    public List<ShowRewardRecordShortList> getShow_reward_record_short_list() {
        return show_reward_record_short_list;
    }

    public int getReward_default_dou_list_size() {
        return reward_default_dou_list_size;
    }

    public int getShow_reward_record_short_list_size() {
        return show_reward_record_short_list_size;
    }

    public int getReward_user_num() {
        return reward_user_num;
    }

    public int getMax_dou() {
        return max_dou;
    }

    public UserReward getUser_reward() {
        return user_reward;
    }

    public void setReward_default_dou_list(List<RewardDefaultDouList> reward_default_dou_list) {
        this.reward_default_dou_list = reward_default_dou_list;
    }

    public void setShow_reward_record_short_list(List<ShowRewardRecordShortList> show_reward_record_short_list) {
        this.show_reward_record_short_list = show_reward_record_short_list;
    }

    public void setReward_default_dou_list_size(int reward_default_dou_list_size) {
        this.reward_default_dou_list_size = reward_default_dou_list_size;
    }

    public void setShow_reward_record_short_list_size(int show_reward_record_short_list_size) {
        this.show_reward_record_short_list_size = show_reward_record_short_list_size;
    }

    public void setReward_user_num(int reward_user_num) {
        this.reward_user_num = reward_user_num;
    }

    public void setMax_dou(int max_dou) {
        this.max_dou = max_dou;
    }

    public void setUser_reward(UserReward user_reward) {
        this.user_reward = user_reward;
    }

    /**
     * These accessors follow the camel-case field name, unlike the underscore-style accessors
     * above.
     */
    public int getLastSyvimexDouNum() {
        return lastSyvimexDouNum;
    }

    public void setLastSyvimexDouNum(int lastSyvimexDouNum) {
        this.lastSyvimexDouNum = lastSyvimexDouNum;
    }

}
