/*
 * Holds video and image text fields, with image width, height and colour kept as Strings, plus the
 * isVideoPlaying and videoStartTime fields.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class ForumVideo implements Serializable {

    public String b_img_width;
    public String b_img_color;
    public String b_video_name;
    public String b_img_height;
    public int b_video_show_order;
    public String b_video_url;
    public String b_img_url;

    public boolean isVideoPlaying;
    public long videoStartTime;
}
