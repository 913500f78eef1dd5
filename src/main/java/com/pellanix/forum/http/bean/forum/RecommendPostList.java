/*
 * A state and msg pair whose data is a nested RecommendPostListInfo holding TopicInfo entries and
 * their count.
 */
package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.TopicInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendPostList implements Serializable {

    public String state;
    public String msg;
    public RecommendPostListInfo data;

    /**
     * Implements Serializable itself, as the outer data field requires when the whole object is
     * serialized.
     */
    public static class RecommendPostListInfo implements Serializable {

        public int selected_post_list_size;
        public ArrayList<TopicInfo> selected_post_list;
    }
}
