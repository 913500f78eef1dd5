package com.torvenix.forum.user.reply.bean;

import com.torvenix.forum.find.game.bean.GameBean;

/**
 * One reply of a forum user (bbs_four/user_comment_data): on a post (state "2") or a video (state
 * "1"), whose title and author (user_nick) it shows under its own words, with its praises and replies.
 */
public class ReplyBean extends GameBean {
    public String comment_content;
    public String praise_num;
    public String is_praise;
    public String reply_num;

    public String getComment_content() {
        return comment_content;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public String getReply_num() {
        return reply_num;
    }
}
