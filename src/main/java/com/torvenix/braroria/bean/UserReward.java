/*
 * Holds one user's entry: a ba_men_id string, an int id, nickname, head_url, a
 * BraroRiaHeadframeBean and a list of GVTitleInfos with its own size count. The accessors copy
 * nothing and check nothing, so null fields stay null until set.
 */
package com.torvenix.braroria.bean;

import java.util.List;

public class UserReward {
    public String ba_men_id;
    public String head_url;
    public int id;
    public List<GVTitleInfos> list_title_img;
    /**
     * As in ShowRewardRecordShortList, this size is independent of list_title_img; code that reads
     * it should not assume it equals the list's real size unless whoever filled the bean kept the
     * two equal.
     */
    public int list_title_img_size;
    public BraroRiaHeadframeBean user_head_frame;
    public String user_nick;

    public String getBa_men_id() {
        return ba_men_id;
    }

    public String getHead_url() {
        return head_url;
    }

    public int getId() {
        return id;
    }

    public List<GVTitleInfos> getList_title_img() {
        return list_title_img;
    }

    public int getList_title_img_size() {
        return list_title_img_size;
    }

    public BraroRiaHeadframeBean getUser_head_frame() {
        return user_head_frame;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setBa_men_id(String ba_men_id) {
        this.ba_men_id = ba_men_id;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setList_title_img(List<GVTitleInfos> list_title_img) {
        this.list_title_img = list_title_img;
    }

    public void setList_title_img_size(int list_title_img_size) {
        this.list_title_img_size = list_title_img_size;
    }

    public void setUser_head_frame(BraroRiaHeadframeBean user_head_frame) {
        this.user_head_frame = user_head_frame;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }
}
