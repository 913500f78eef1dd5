/*
 * Serializable second-level reply: the replier's identity and avatars, the parent comment in
 * b_comment_id, the replied-to user's ID and nickname, the content, upvote data, moderation
 * fields, and lists of title images, images and apps.
 */
package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 二级评论
 */
@SuppressWarnings("JavadocReference")
public class ReplyComment implements Serializable {
    public String id;
    public String syvimex_user_id;
    /**  用户ID*/
    public String b_user_id;

    public String new_head_url;

    public String head_url;
    /**  用户昵称 */
    public String user_nick;
    /**  如果是沙雕用户显示头像图标说明*/
    public String user_state;
    /**  一级评论ID*/
    public String b_comment_id;
    /**  被回复人ID*/
    public String by_user_id;

    /**
     * Nickname of the user whose ID is in by_user_id.
     */
    public String by_user_nick;
    /**  回复内容*/
    public String reply_comments_content;
    /**  被回复type*/
    public String by_type;
    /**  点赞数*/
    public String upvote_num;
    /**  点赞状态*/
    public String upvote_state;
    /**  评论时间*/
    public String create_time;
    /**
     * upvote_num above is a String here, unlike the int in Comment, so counts from the two classes
     * need different handling.
     */
    public String ip_location;

    /**
     * Count sent with list_title_img; nothing keeps the two in step.
     */
    public int list_title_img_size;
    public ArrayList<TitleInfo> list_title_img;
    /**
     * 获取人物头像框的地址 
     **/
    public FrameImage user_head_frame;

    /// 获取图片自定义评论
    public int list_b_img_size;

    /** 二级评论图片 **/
    public ArrayList<ForumImage> list_b_img;
    /**
     * 设置app信息
     **/
    public ArrayList<ForumApp> list_b_app;
    /** 审核状态 */
    public String audit_state;
    /** 审核状态 */
    public String audit_state_value;
    /** 删除权限 */
    public String deleting_permissions;
}
