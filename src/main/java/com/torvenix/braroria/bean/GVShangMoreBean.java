/*
 * Holds one entry in the list of users who rewarded a video: who they are, their avatar and frame,
 * the message and time of the reward, the amount, and a list of title images with a separate count
 * of how many to show. The accessors copy values in and out unchanged.
 */
package com.torvenix.braroria.bean;

import java.util.List;

/**
 * Describe: 打赏的用户信息
 * <p>
 *     head_url --- 用户头像地址
 *     user_head_frame --- 用户头像框
 *     user_id --- 用户id
 *     user_nick --- 用户昵称
 *     reward_words --- 打赏留言
 *     list_title_img_size --- 要显示的图片数
 *     list_title_img --- 本期图片列表
 *     reward_time --- 打赏时间 如 1分钟前
 *     syvimex_dou_num --- 打赏豆数
 * </p>
 */

public class GVShangMoreBean {

    /**
     * One rewarding user's record. syvimex_dou_num is the amount that user gave.
     */
    public int syvimex_dou_num;
    public String head_url;
    /**
     * list_title_img_size is a separate count of images to display and is not computed from this
     * list, so keep the two consistent when filling the object.
     */
    public List<GVTitleInfos> list_title_img;
    public int list_title_img_size;
    /**
     * Held as text; nothing here parses or formats it into a time.
     */
    public String reward_time;
    public String reward_words;
    /**
     * Uses BraroRiaHeadframeBean, not GVFavoriteBean.HeadFrameBean, for the avatar frame.
     */
    public BraroRiaHeadframeBean user_head_frame;
    /**
     * user_id is a String even though the amount above is an int, so compare ids with equals.
     */
    public String user_id;
    public String user_nick;

    /**
     * Returns the stored int as it is; it is a whole-number amount with no scaling.
     */
    public int getSyvimex_dou_num() {
        return syvimex_dou_num;
    }

    public String getHead_url() {
        return head_url;
    }

    public List<GVTitleInfos> getList_title_img() {
        return list_title_img;
    }

    public int getList_title_img_size() {
        return list_title_img_size;
    }

    public String getReward_time() {
        return reward_time;
    }

    public String getReward_words() {
        return reward_words;
    }

    public BraroRiaHeadframeBean getUser_head_frame() {
        return user_head_frame;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setSyvimex_dou_num(int syvimex_dou_num) {
        this.syvimex_dou_num = syvimex_dou_num;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public void setList_title_img(List<GVTitleInfos> list_title_img) {
        this.list_title_img = list_title_img;
    }

    public void setList_title_img_size(int list_title_img_size) {
        this.list_title_img_size = list_title_img_size;
    }

    public void setReward_time(String reward_time) {
        this.reward_time = reward_time;
    }

    public void setReward_words(String reward_words) {
        this.reward_words = reward_words;
    }

    public void setUser_head_frame(BraroRiaHeadframeBean user_head_frame) {
        this.user_head_frame = user_head_frame;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }
}
