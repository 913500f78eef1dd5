package com.torvenix.braroria.bean;

import java.util.List;
import java.io.Serializable;

/**
 * A player's page: profile, counters and follow state (0 not followed, 1 followed, 2 mutual).
 */
public class GVUserBean implements Serializable {
    public String user_id;
    public String user_nick;
    public String head_url;
    public BraroRiaHeadframeBean head_frame;
    public List<TitleInfosBean> title_infos;
    public int follow_state;
    public int user_follow_num;
    public int follow_user_num;
    public int praise_num;
    public int like_num;
    public int comment_num;
    public int video_num;
    public int audit_pass_num;
    public int in_audit_num;
    public int profit_num;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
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

    public int getFollow_state() {
        return follow_state;
    }

    public void setFollow_state(int follow_state) {
        this.follow_state = follow_state;
    }

    public int getUser_follow_num() {
        return user_follow_num;
    }

    public void setUser_follow_num(int user_follow_num) {
        this.user_follow_num = user_follow_num;
    }

    public int getFollow_user_num() {
        return follow_user_num;
    }

    public void setFollow_user_num(int follow_user_num) {
        this.follow_user_num = follow_user_num;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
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

    public int getVideo_num() {
        return video_num;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }

    public int getAudit_pass_num() {
        return audit_pass_num;
    }

    public void setAudit_pass_num(int audit_pass_num) {
        this.audit_pass_num = audit_pass_num;
    }

    public int getIn_audit_num() {
        return in_audit_num;
    }

    public void setIn_audit_num(int in_audit_num) {
        this.in_audit_num = in_audit_num;
    }

    public int getProfit_num() {
        return profit_num;
    }

    public void setProfit_num(int profit_num) {
        this.profit_num = profit_num;
    }

    public static class TitleInfosBean implements Serializable {
        public String url;
        public String height;
        public String weight;

        public String getUrl() {
            return url;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
