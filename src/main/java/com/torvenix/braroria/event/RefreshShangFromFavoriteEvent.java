package com.torvenix.braroria.event;

/** Tells a player's lists that the video at a position got bmdNum more beans of reward; statusFlag names the list. */
public class RefreshShangFromFavoriteEvent {

    public String statusFlag;
    public int position;
    public int bmdNum;

    public String getStatusFlag() {
        return statusFlag;
    }

    public void setStatusFlag(String statusFlag) {
        this.statusFlag = statusFlag;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getBmdNum() {
        return bmdNum;
    }

    public void setBmdNum(int bmdNum) {
        this.bmdNum = bmdNum;
    }

}
