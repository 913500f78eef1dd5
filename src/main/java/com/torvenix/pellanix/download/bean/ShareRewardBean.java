/*
 * Holds one record of four int ids, an int amount and five strings as public fields with plain
 * getters and setters and no checks.
 */
package com.torvenix.pellanix.download.bean;

import java.io.Serializable;

/**
 * With no constructor declared, Java supplies a no-argument one that leaves the ints at 0 and the
 * strings null.
 */
public class ShareRewardBean implements Serializable {

    public int id;
    /**
     * rewardDateStr and createTime are both strings with no parsing, so any ordering or comparison
     * by time must be done by the code that reads them.
     */
    public String rewardDateStr;
    public String headUrl;
    public int targetId;
    public int targetUserId;
    public int userId;
    public String createTime;
    /**
     * amount is a plain int stored as given, so zero or negative values pass through unchanged.
     */
    public int amount;
    public String comment;
    public String nickname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRewardDateStr() {
        return rewardDateStr;
    }

    public void setRewardDateStr(String rewardDateStr) {
        this.rewardDateStr = rewardDateStr;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
