/*
 * Bundles a LikeButton and a TextView with a video ID string and an int position. Every accessor
 * just stores or returns its field, and all fields are also public.
 */
package com.torvenix.braroria.bean;

import android.widget.TextView;

import com.torvenix.braroria.weiget.like.LikeButton;

//记录视频点赞资源
public class GVVidStarViewBean {

    public LikeButton starBtn;

    public TextView starNumTv;

    public String videoId;

    /**
     * Defaults to 0 until set, so a value of 0 cannot by itself tell an unset bean from the first
     * position.
     */
    public int position;

    public int getPosition() {
        return position;
    }

    public LikeButton getStarBtn() {
        return starBtn;
    }

    public TextView getStarNumTv() {
        return starNumTv;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStarBtn(LikeButton starBtn) {
        this.starBtn = starBtn;
    }

    public void setStarNumTv(TextView starNumTv) {
        this.starNumTv = starNumTv;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
