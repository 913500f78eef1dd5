package com.torvenix.forum.find.concerns.bean;

/**
 * One row of the follow tab (bbs_four/attention_interface_list): a post (state "2") or a video
 * (state "1") by a user the reader follows.
 */
public class ConcernsBean {
    public String target_id;
    public String state;
    public String title;
    public String introduction;
    public String forum_id;
    public String forum_name;
    public String user_id;
    public String user_nick;
    public String create_time;

    public String getTarget_id() {
        return target_id;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getForum_id() {
        return forum_id;
    }

    public String getForum_name() {
        return forum_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public String getCreate_time() {
        return create_time;
    }
}
