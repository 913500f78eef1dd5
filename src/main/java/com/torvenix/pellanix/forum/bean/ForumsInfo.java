/*
 * Serializable board-page response: state and message wrap a ForumModel holding the board record,
 * top posts, admins, user entries and category list.
 */
package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 板块信息
 */
@SuppressWarnings("JavadocReference")
public class ForumsInfo implements Serializable {
    public String state;
    /**  消息 */
    public String msg;
    public ForumModel data;


    @SuppressWarnings("JavadocReference")
    public static class ForumModel implements Serializable {
        public BForumInfo b_forum;

        /**
         * These sizes are sent separately from the lists below; userCenterDataList and class_list
         * have no size field.
         */
        public int list_top_post_size;
        public int list_forum_admin_size;

        public ArrayList<TopicInfo> list_top_post;
        public ArrayList<ForumUser> list_forum_admin;
        public ArrayList<ForumUser> userCenterDataList;
        public ArrayList<ClassListInfo> class_list;

    }
}
