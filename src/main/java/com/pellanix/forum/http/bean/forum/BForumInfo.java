package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * Forum record where every field, counts and flags included, is a string, so callers parse numbers
 * themselves.
 */
public class BForumInfo implements Serializable {

    /**
     * id	String	论坛id
     * forum_name	String	论坛名称
     * head_img_url	String	头像图片url
     * forum_introduction	String	论坛介绍
     * forum_admin_ids	String	论坛管理员
     * top_post_ids	String	置顶帖子
     * essence_post_ids	String	精华帖子
     * post_num	String	发布帖子数量
     * forum_all_speak_num	String	论坛总人数量
     * collection_num	String	用户收藏数量
     * delete_flag	String	删除标记
     * show_order	String	显示顺序
     */
    public String id;
    public String forum_name;
    public String head_img_url;
    public String forum_introduction;
    /**
     * Admin and pinned or featured post references come as single strings rather than lists.
     */
    public String forum_admin_ids;
    public String top_post_ids;
    public String essence_post_ids;
    public String post_num;
    public String forum_all_speak_num;
    public String collection_num;
    public String delete_flag;
    public String show_order;
}
