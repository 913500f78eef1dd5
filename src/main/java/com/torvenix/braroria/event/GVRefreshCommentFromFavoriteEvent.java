package com.torvenix.braroria.event;

/** Tells the liked-videos list that the video at a position now has commentNum comments. */
public class GVRefreshCommentFromFavoriteEvent {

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
