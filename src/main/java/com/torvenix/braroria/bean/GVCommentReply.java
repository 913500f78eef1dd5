package com.torvenix.braroria.bean;

import java.io.Serializable;

/**
 * A reply to a comment.
 */
public class GVCommentReply implements Serializable {
    public int id;
    public String comment_id;
    public String user_id;
    public String user_nick;
    public String by_user_nick;
    public String head_url;
    public BraroRiaHeadframeBean head_frame;
    public String content;
    public String create_time;
    public int praise_num;
    public String is_praise;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getBy_user_nick() {
        return by_user_nick;
    }

    public void setBy_user_nick(String by_user_nick) {
        this.by_user_nick = by_user_nick;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public BraroRiaHeadframeBean getHead_frame() {
        return head_frame;
    }

    public void setHead_frame(BraroRiaHeadframeBean head_frame) {
        this.head_frame = head_frame;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }
}
