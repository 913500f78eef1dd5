/*
 * Plain mutable record of one income entry: a nickname, a date string, a rebate amount kept both
 * as an int and as a separate string, and a creation time string.
 */
package com.torvenix.pellanix.data.model;

public class IncomeDetailsEntity {
    private String nickname;
    private String dateStr;
    /**
     * The int and rebateAmountStr are set independently; nothing here keeps them in step, so
     * callers must set both.
     */
    private int rebateAmount;
    private String rebateAmountStr;
    private String createTime;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public int getRebateAmount() {
        return rebateAmount;
    }

    public void setRebateAmount(int rebateAmount) {
        this.rebateAmount = rebateAmount;
    }

    public String getRebateAmountStr() {
        return rebateAmountStr;
    }

    public void setRebateAmountStr(String rebateAmountStr) {
        this.rebateAmountStr = rebateAmountStr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
