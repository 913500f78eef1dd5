/*
 * Serializable video entry: video URL and name, a cover image URL with its width, height and
 * colour as Strings, and an int show order. isVideoPlaying and videoStartTime are plain mutable
 * fields that start as false and 0.
 */
package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;

@SuppressWarnings("JavadocReference")
public class ForumVideo implements Serializable {
    /**
     * 视频
     **/
    public String b_video_url;
    /**
     * 视频图片
     **/
    public String b_img_url;
    /** 图片宽度 **/
    public String b_img_width;
    /** 图片高度 **/
    public String b_img_height;
    /** 图片颜色 **/
    public String b_img_color;

    /**
     * 视频标题
     **/
    public String b_video_name;
    /**
     * 播放位置
     **/
    public int b_video_show_order;
    /** 判断视频是否播放 **/
    public boolean isVideoPlaying;

    /** 当前播放的时间 **/
    public long videoStartTime;

}
