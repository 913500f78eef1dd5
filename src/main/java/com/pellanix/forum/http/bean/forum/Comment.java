/*
 * Holds flat fields plus nested lists of ReplyComment, TitleInfo, ForumImage and ForumApp entries,
 * with no methods.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

public class Comment implements Serializable {

    public String b_user_id;
    public String syvimex_user_id;
    public String new_head_url;
    public FrameImage user_head_frame;
    public String user_nick;
    public String user_state;
    public String head_url;
    public String b_post_id;
    public String b_post_name;
    public String floor;
    public String comment_user_content;
    public String audit_state;
    public String audit_state_value;
    public String hot_state;
    public String create_time;
    public String upvote_state;
    /**
     * upvote_num and comment_num are ints, while floor, upvote_state and the other flags stay
     * Strings.
     */
    public int upvote_num;
    public int comment_num;
    public String deleting_permissions;
    public String id;
    /**
     * Each size int is stored apart from its list, and nothing here keeps them in step; list_b_app
     * has no size field at all.
     */
    public int list_b_reply_comments_size;
    public ArrayList<ReplyComment> list_b_reply_comments;
    public int list_title_img_size;
    public ArrayList<TitleInfo> list_title_img;
    public int list_b_img_size;
    public ArrayList<ForumImage> list_b_img;
    public ArrayList<ForumApp> list_b_app;


}
