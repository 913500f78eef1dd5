/*
 * Mutable event payload pairing an int list position with an int bmdNum; both default to 0 until
 * their setters run.
 */
package com.torvenix.braroria.event;

public class RefreshShangEvent {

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
