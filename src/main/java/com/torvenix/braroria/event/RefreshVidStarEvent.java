package com.torvenix.braroria.event;

/** Tells the lists that a video was liked (starNum 1) or unliked (starNum -1) elsewhere. */
public class RefreshVidStarEvent {

    public String videoId;
    public int starNum;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getStarNum() {
        return starNum;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }

}
