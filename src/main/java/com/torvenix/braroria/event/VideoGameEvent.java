package com.torvenix.braroria.event;

/** Tells a game's video list that its video (videoId, at a position) now has commentNum comments. */
public class VideoGameEvent {

    public String videoId;
    public int position;
    public int commentNum;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

}
