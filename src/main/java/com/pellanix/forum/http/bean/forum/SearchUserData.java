/*
 * One user entry: value, nick, id and post_num as Strings, two head url fields, a FrameImage for
 * the head frame, and TitleInfo images with their size count.
 */
package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.FrameImage;
import com.torvenix.pellanix.forum.bean.TitleInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchUserData implements Serializable{

    public String value;
    public String user_nick;
    public String user_id;
    public String post_num;
    public String head_url;
    public String new_head_url;
    public FrameImage user_head_frame;
    public ArrayList<TitleInfo> list_title_img;
    public int list_title_img_size;

}
