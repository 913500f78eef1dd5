/*
 * Pairs a user id with a head-icon string and exposes the id under two accessor names.
 */
package com.pellanix.greendaolib.bean;

public class HeadIconEntity {

    public long userId;
    public String headIcon;

    public HeadIconEntity(long userId, String headIcon) {
        this.userId = userId;
        this.headIcon = headIcon;
    }

    public HeadIconEntity() {
    }

    public String getHeadIcon() {
        return this.headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public long getUserId() {
        return this.userId;
    }
    /**
     * Returns userId, the same value as getUserId; setUserName likewise writes userId.
     */
    public long getUserName() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(long userId) {
        this.userId = userId;
    }
}
