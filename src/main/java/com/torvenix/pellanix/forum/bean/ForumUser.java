/*
 * Serializable user record: token, nickname and ID, two avatar URLs, title images with a
 * separately sent count, and an avatar frame.
 */
package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户信息的封装类
 */
@SuppressWarnings("JavadocReference")
public class ForumUser implements Serializable {
    /**  用户 token */
    public String token;
    /**  用户名称 */
    public String user_nick;
    /**  用户ID */
    public String ba_men_id;
    public String new_head_url;
    public String head_url;
    public int list_title_img_size;
    public ArrayList<TitleInfo> list_title_img;

    /** 获取人物头像框的地址 **/
    public FrameImage user_head_frame;
}
