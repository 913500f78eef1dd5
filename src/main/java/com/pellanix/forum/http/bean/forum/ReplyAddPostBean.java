package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * A post entry in a reply's post list (the user's own posts or a search's), made from a
 * PublishBean or a SearchPostBean; the search's entries keep the author's nickname.
 */
public class ReplyAddPostBean implements Serializable {

    public String post_id;
    public String post_name;
    public String post_forum_name;
    public String post_create_time;
    public String post_user_name;

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public String getPost_name() {
        return post_name;
    }

    public void setPost_name(String post_name) {
        this.post_name = post_name;
    }

    public String getPost_forum_name() {
        return post_forum_name;
    }

    public void setPost_forum_name(String post_forum_name) {
        this.post_forum_name = post_forum_name;
    }

    public String getPost_create_time() {
        return post_create_time;
    }

    public void setPost_create_time(String post_create_time) {
        this.post_create_time = post_create_time;
    }

    public String getPost_user_name() {
        return post_user_name;
    }

    public void setPost_user_name(String post_user_name) {
        this.post_user_name = post_user_name;
    }
}
