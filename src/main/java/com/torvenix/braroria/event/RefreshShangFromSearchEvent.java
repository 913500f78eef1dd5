/*
 * Holds the same int position and bmdNum pair as RefreshShangEvent under a distinct type, so a
 * handler can tell the two apart by class; both default to 0.
 */
package com.torvenix.braroria.event;

public class RefreshShangFromSearchEvent {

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
