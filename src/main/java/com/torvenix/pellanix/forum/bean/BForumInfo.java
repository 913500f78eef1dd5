/*
 * Serializable record of one forum board. Every field is a String, including the counts, the sort
 * order, the delete flag and the top, essence and admin ID lists, so any numeric or list use needs
 * parsing by the caller.
 */
package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;

@SuppressWarnings("JavadocReference")
public class BForumInfo implements Serializable {
    /** 板块ID */
    public String id;
    /** 板块头像 */
    public String head_img_url;
    /** 板块名称 */
    public String forum_name;
    /** 板块介绍 */
    public String forum_introduction;
    /** 板块说说数 */
    public String post_num;
    /** 板块总发言数 */
    public String forum_all_speak_num;
    /** 收藏数量 */
    public String collection_num;
    /** 排序 */
    public String show_order;
    /** 置顶帖ID */
    public String top_post_ids;
    /** 精华帖ID */
    public String essence_post_ids;
    /** 板块管理员IDS */
    public String forum_admin_ids;
    /** 删除标记 */
    public String delete_flag;
}
