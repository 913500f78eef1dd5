package com.torvenix.braroria.bean;

import java.util.List;
import java.io.Serializable;

/**
 * The details of one video with its author, linked game and counters.
 */
public class GVVideoDetailsBean implements Serializable {
    public int id;
    public String title;
    public String video_url;
    public String video_cover_img;
    public String width;
    public String height;
    public String video_user_id;
    public String video_user_nick;
    public String video_head_url;
    public BraroRiaHeadframeBean head_frame;
    public List<TitleInfosBean> title_infos;
    public int like_num;
    public int comment_num;
    public int bm_dou_num;
    public String is_praise;
    public String is_follow;
    public String app_id;
    public String app_name;
    public String app_icon;
    public String package_name;
    public String download_url;
    public String version_code;
    public String jump_rule;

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

    public List<TitleInfosBean> getTitle_infos() {
        return title_infos;
    }

    public void setTitle_infos(List<TitleInfosBean> title_infos) {
        this.title_infos = title_infos;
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

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getJump_rule() {
        return jump_rule;
    }

    public void setJump_rule(String jump_rule) {
        this.jump_rule = jump_rule;
    }

    public static class TitleInfosBean implements Serializable {
        public String url;
        public String height;
        public String weight;

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
