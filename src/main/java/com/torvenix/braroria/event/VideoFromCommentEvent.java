package com.torvenix.braroria.event;

/** Tells the single-video page that its video now has commentNum comments. */
public class VideoFromCommentEvent {

    public int commentNum;

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

}
