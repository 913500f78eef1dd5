package com.torvenix.braroria.event;

/** Tells the feed that the video at a list position now has commentNum comments. */
public class RefreshCommentEvent {

    public int position;
    public int commentNum;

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
