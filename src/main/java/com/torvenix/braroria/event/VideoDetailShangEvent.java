/*
 * Another int position and bmdNum pair under its own type; both default to 0 and change only
 * through the setters or the public fields.
 */
package com.torvenix.braroria.event;

public class VideoDetailShangEvent {

   public int position;
   public int bmdNum;

    public int getPosition() {
        return position;
    }

    public int getBmdNum() {
        return bmdNum;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setBmdNum(int bmdNum) {
        this.bmdNum = bmdNum;
    }
}
