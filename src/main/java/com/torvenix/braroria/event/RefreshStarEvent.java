/*
 * Mutable payload pairing an int position with an int starNum; both stay 0 until set, since only
 * the default constructor exists.
 */
package com.torvenix.braroria.event;

public class RefreshStarEvent {

   public int position;
   public int starNum;

    public int getPosition() {
        return position;
    }

    public int getStarNum() {
        return starNum;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }
}
