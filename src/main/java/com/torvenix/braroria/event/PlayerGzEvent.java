/*
 * Event payload carrying either a boolean isGz flag or a follow string, each set by its own
 * constructor; getFollow returns an empty string instead of null when only the flag was given.
 */
package com.torvenix.braroria.event;

public class PlayerGzEvent {

    public String getFollow() {
        return follow == null?"":follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String follow;


    public PlayerGzEvent(boolean isGz) {
        this.isGz = isGz;
    }

    public PlayerGzEvent(String follow) {
        this.follow = follow;
    }

    public boolean isGz() {
        return isGz;
    }

    public void setGz(boolean gz) {
        isGz = gz;
    }

    public  boolean isGz;
}
