/*
 * Wraps a ForumModel under data, next to state and msg Strings. ForumModel gathers a ClassListInfo
 * list, one BForumInfo, TopicInfo entries and two ForumUser lists.
 */
package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.ClassListInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class ForumsInfo implements Serializable {

    public static class ForumModel implements Serializable {

        public ArrayList<ClassListInfo> class_list;
        public BForumInfo b_forum;
        public ArrayList<TopicInfo> list_top_post;
        public ArrayList<ForumUser> userCenterDataList;
        public ArrayList<ForumUser> list_forum_admin;
        /**
         * These two size ints are stored apart from list_top_post and list_forum_admin; nothing
         * here keeps them in step.
         */
        public int list_top_post_size;
        public int list_forum_admin_size;

    }

    public String state;
    public String msg;
    public ForumModel data;


}
