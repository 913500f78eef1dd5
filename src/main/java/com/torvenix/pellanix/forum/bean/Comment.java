/*
 * Serializable first-level comment: the commenter's identity, avatars and frame, the parent post,
 * the content, upvote count and state, the floor, moderation fields, and lists of title images,
 * reply comments, images and apps. Each _size int is a separate field sent with its list; nothing
 * here derives one from the other.
 */
package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一级评论
 */
@SuppressWarnings("JavadocReference")
public class Comment implements Serializable {
    /**
     * 评论ID
     **/
    public String id;
    /**
     * 评论人的闷神ID
     **/
    public String syvimex_user_id;
    /**
     * 评论人的ID
     **/
    public String b_user_id;
    /**
     * 评论人的头像
     **/
    public String head_url;

    public String new_head_url;
    /**
     * comment_num and upvote_num are ints, while floor and upvote_state are Strings.
     */
    public int comment_num;

    public String user_nick;

    /**
     * 如果是沙雕用户显示头像图标说明
     **/
    public String user_state;
    /***  说说ID  **/
    public String b_post_id;
    /**
     * 说说标题
     **/
    public String b_post_name;
    /**
     * 评论内容
     **/
    public String comment_user_content;
    /**
     * 评论自身点赞数
     **/
    public int upvote_num;
    /**
     * 点赞状态
     **/
    public String upvote_state;
    /**
     * 评论时间
     **/
    public String create_time;


    /**
     * Stored as sent, with no parsing here.
     */
    public String ip_location;
    /**
     * 评论楼层
     **/
    public String floor;
    /**
     * 获取title列表大小 
     **/
    public int list_title_img_size;
    public ArrayList<TitleInfo> list_title_img;

    /**
     * 获取人物头像框的地址
     **/
    public FrameImage user_head_frame;
    /**
     * 二级评论的大小
     **/
    @SuppressWarnings("JavadocReference")
    public int list_b_reply_comments_size;
    /**
     * 二级评论
     **/
    public ArrayList<ReplyComment> list_b_reply_comments;
    /**
     * 图片自定义评论
     **/
    public int list_b_img_size;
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
    public String hot_state;
}
