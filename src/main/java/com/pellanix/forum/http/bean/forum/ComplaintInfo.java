/*
 * Flat holder for one record with counts, author fields, state strings, attached image, video and
 * app lists, and the complaint options to choose from. Counts are ints, while ids and flags such
 * as top_state or lock_state are Strings, so they are compared as text.
 */
package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.ForumApp;
import com.torvenix.pellanix.forum.bean.ForumImage;
import com.torvenix.pellanix.forum.bean.ForumVideo;

import java.io.Serializable;
import java.util.ArrayList;

public class ComplaintInfo implements Serializable {

    public int id;
    public int upvote_num;
    public int browse_num;
    /**
     * Kept apart from browse_num; nothing here combines the two counts.
     */
    public int virtual_browse_num;
    public int comment_num;
    public String reply_time;
    public String post_content_introduction;
    public String create_time;
    public String user_nick;
    public String head_url;
    public String new_head_url;
    public String b_comment_id;
    public String b_reply_comments_id;
    public String b_forum_id;
    public String post_name;
    public String post_content;
    public String b_user_id;
    public String top_state;
    public String essence_state;
    public String activity_state;
    public String selected_state;
    public String lock_state;
    public String post_show_state;
    public String post_show_type;
    public int syvimex_dou_num;
    public String audit_state;

    public String reply_comments_content;
    public String comment_user_content;
    /**
     * These two counts are stored as given and are not derived from the size of list_b_video.
     */
    public int list_video_num;
    public int detail_video_num;
    public ArrayList<ForumImage> list_b_img;
    public ArrayList<ForumVideo> list_b_video;
    public ArrayList<ForumApp> list_b_app;
    /**
     * Each option keeps its own isSelected flag, so the current choice lives inside this list.
     */
    public ArrayList<ComplaintOptionsInfo> list_complaint_options;
    public String audit_state_value;

}
