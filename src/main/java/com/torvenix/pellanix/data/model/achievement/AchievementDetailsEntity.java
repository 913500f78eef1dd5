/*
 * Mutable record of one transaction line: creation time, name, int amount and a transFlag string,
 * each with a plain getter and setter, all defaulting to null or zero.
 */
package com.torvenix.pellanix.data.model.achievement;

public class AchievementDetailsEntity {
    private String createTime;
    private String transName;
    /**
     * Held as an int; no unit or scaling is applied here.
     */
    private int amount;
    /**
     * 交易科目
     */
    private String transFlag;


    public String getTransName() {
        return transName;
    }

    public void setTransName(String transName) {
        this.transName = transName;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getTransFlag() {
        return transFlag;
    }

    public void setTransFlag(String transFlag) {
        this.transFlag = transFlag;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
