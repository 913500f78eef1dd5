package com.torvenix.braroria.event;

/** Tells the screens that a player was followed (gz true) or unfollowed; position -1 means from no list row. */
public class GVGzEvent {

    public boolean gz;
    public String userId;
    public int position;

    public boolean isGz() {
        return gz;
    }

    public void setGz(boolean gz) {
        this.gz = gz;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
