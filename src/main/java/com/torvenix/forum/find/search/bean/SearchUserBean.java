package com.torvenix.forum.find.search.bean;

import com.torvenix.braroria.bean.GVFansBean;

import java.io.Serializable;

/**
 * A player found by the forum's user search (bbs_four/user_search_list): his nickname, avatar and
 * frame, and the counts of his posts and of the praises they got.
 */
public class SearchUserBean implements Serializable {
    public String user_id;
    public String user_nick;
    public String user_head_url;
    public GVFansBean.HeadFrameBean head_frame;
    public int release_num;
    public int praise_num;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public String getUser_head_url() {
        return user_head_url;
    }

    public GVFansBean.HeadFrameBean getHead_frame() {
        return head_frame;
    }

    public int getRelease_num() {
        return release_num;
    }

    public int getPraise_num() {
        return praise_num;
    }

    /** 0 not followed, 1 followed, 2 following each other */
    public String follow_state;

    public String getFollow_state() {
        return follow_state;
    }

    public void setFollow_state(String follow_state) {
        this.follow_state = follow_state;
    }
}
