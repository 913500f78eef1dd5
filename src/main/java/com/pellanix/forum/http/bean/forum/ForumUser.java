/*
 * A plain Serializable record of user display fields, a FrameImage, a TitleInfo list with its
 * separate int count, and token and ba_men_id Strings.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

public class ForumUser implements Serializable {

    public String user_nick;
    public String new_head_url;
    public FrameImage user_head_frame;
    public String head_url;
    public int list_title_img_size;
    public ArrayList<TitleInfo> list_title_img;
    public String token;
    public String ba_men_id;
}
