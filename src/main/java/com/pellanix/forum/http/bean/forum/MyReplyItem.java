/*
 * One reply record: post id and name, reply text and time, author nick and two head url fields,
 * separate audit states for the comment and the post, and TitleInfo images with a size count.
 */
package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.TitleInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class MyReplyItem implements Serializable{

    public String post_id;
    public String post_name;
    public String comment_audit_state;
    public String reply_time;
    public String user_nick;
    public String head_url;
    public String new_head_url;
    public int list_title_img_size;
    public String post_audit_state;
    public String reply_content;
    public ArrayList<TitleInfo> list_title_img;
}
