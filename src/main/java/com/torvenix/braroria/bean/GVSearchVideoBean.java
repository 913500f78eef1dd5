package com.torvenix.braroria.bean;

import java.io.Serializable;

/**
 * A video found by a keyword search.
 */
public class GVSearchVideoBean implements Serializable {
    public int id;
    public String title;
    public String video_url;
    public String video_cover_img;
    public String width;
    public String height;
    public String create_time;
    public String video_user_id;
    public String video_user_nick;
    public String video_head_url;
    public BraroRiaHeadframeBean head_frame;
    public int like_num;
    public int comment_num;
    public int bm_dou_num;
    public int play_num;
    public String share_num;
    public String is_praise;
    public String app_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_cover_img() {
        return video_cover_img;
    }

    public void setVideo_cover_img(String video_cover_img) {
        this.video_cover_img = video_cover_img;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getVideo_user_id() {
        return video_user_id;
    }

    public void setVideo_user_id(String video_user_id) {
        this.video_user_id = video_user_id;
    }

    public String getVideo_user_nick() {
        return video_user_nick;
    }

    public void setVideo_user_nick(String video_user_nick) {
        this.video_user_nick = video_user_nick;
    }

    public String getVideo_head_url() {
        return video_head_url;
    }

    public void setVideo_head_url(String video_head_url) {
        this.video_head_url = video_head_url;
    }

    public BraroRiaHeadframeBean getHead_frame() {
        return head_frame;
    }

    public void setHead_frame(BraroRiaHeadframeBean head_frame) {
        this.head_frame = head_frame;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getBm_dou_num() {
        return bm_dou_num;
    }

    public void setBm_dou_num(int bm_dou_num) {
        this.bm_dou_num = bm_dou_num;
    }

    public int getPlay_num() {
        return play_num;
    }

    public void setPlay_num(int play_num) {
        this.play_num = play_num;
    }

    public String getShare_num() {
        return share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }
}
