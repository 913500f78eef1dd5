/*
 * Describes one reward record: a user id, nickname, head_url and head frame, the reward_words
 * text, an int amount, and a list of GVTitleInfos with a separate size field. Accessors store and
 * return references directly, so a list obtained from the getter is the same object the bean
 * holds, and changes made through either are seen by both.
 */
package com.torvenix.braroria.bean;

import java.util.List;

public class ShowRewardRecordShortList {
    public int syvimex_dou_num;
    public String head_url;
    public List<GVTitleInfos> list_title_img;
    /**
     * This count is stored on its own and is not derived from list_title_img, so after a new list
     * is set the count must be updated separately or the two can disagree.
     */
    public int list_title_img_size;
    public String reward_words;
    public BraroRiaHeadframeBean user_head_frame;
    public String user_id;
    public String user_nick;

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
