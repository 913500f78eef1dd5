/*
 * Carries an int position, an int bmdNum and a String videoId; the ints default to 0 and videoId
 * to null, which getVideoId returns unchanged.
 */
package com.torvenix.braroria.event;

public class VideoGameShangEvent {

   public int position;
   public int bmdNum;
   public String videoId;

    public int getPosition() {
        return position;
    }

    public int getBmdNum() {
        return bmdNum;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setBmdNum(int bmdNum) {
        this.bmdNum = bmdNum;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
