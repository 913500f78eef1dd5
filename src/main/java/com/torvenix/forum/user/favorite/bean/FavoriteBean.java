package com.torvenix.forum.user.favorite.bean;

import com.torvenix.forum.find.game.bean.GameBean;

import java.util.List;

/**
 * One favourite of a user (bbs_four/user_collection_data): a video (state "1") or a post (state
 * "2") with its author; playing and videoStartTime are the list's own playback state.
 */
public class FavoriteBean {
    public String target_id;
    public String state;
    public String title;
    public String introduction;
    public String forum_id;
    public String forum_name;
    public String user_id;
    public String user_nick;
    public String create_time;
    public String video_share_url;
    public String post_share_url;
    public List<GameBean.VideoListBean> video_list;
    public transient boolean playing;
    public transient long videoStartTime;

    public String getTarget_id() {
        return target_id;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getForum_id() {
        return forum_id;
    }

    public String getForum_name() {
        return forum_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getVideo_share_url() {
        return video_share_url;
    }

    public String getPost_share_url() {
        return post_share_url;
    }

    public List<GameBean.VideoListBean> getVideo_list() {
        return video_list;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public long getVideoStartTime() {
        return videoStartTime;
    }

    public void setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }
}
