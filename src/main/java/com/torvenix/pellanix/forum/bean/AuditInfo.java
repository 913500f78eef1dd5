/*
 * Serializable row for one audited item: a post's ID, name and creation time, plus the commenter's
 * avatars, nickname, user ID and comment ID, all as Strings.
 */
package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;

@SuppressWarnings("JavadocReference")
public class AuditInfo implements Serializable {
    ///--- 话题信息相关字段
    public String id;
    public String post_name;
    public String create_time;
    ///--- 评论信息相关字段
    public String head_url;
    public String new_head_url;
    public String user_nick;
    public String b_user_id;
    public String b_comment_id;
}
