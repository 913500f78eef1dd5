package com.torvenix.forum.user.publish.bean;

import com.torvenix.forum.find.game.bean.GameBean;

import java.util.List;

/**
 * One release of a forum user (bbs_four/user_release_data): a post (state "2") with its images, or a
 * video (state "1"), the row of the games tab with its views, praises and replies.
 */
public class PublishBean extends GameBean {
    public String browse_num;
    public String praise_num;
    public String is_praise;
    public String reply_num;
    public List<VideoListBean> img_list;

    public String getBrowse_num() {
        return browse_num;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public String getReply_num() {
        return reply_num;
    }

    public List<VideoListBean> getImg_list() {
        return img_list;
    }
}
