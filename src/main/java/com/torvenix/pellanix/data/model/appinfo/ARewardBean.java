/*
 * Holds a boolean request outcome set at construction, plus a comment and an int reward amount id
 * that stay null and 0 until set.
 */
package com.torvenix.pellanix.data.model.appinfo;

/**
 * 赞赏开发者
 */
public class ARewardBean {

    private boolean reqResult;
    private String comment;
    /**
     * Stored as given with no range check; 0 until set.
     */
    private int rewardAmountId;

    public ARewardBean(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getRewardAmountId() {
        return rewardAmountId;
    }

    public void setRewardAmountId(int rewardAmountId) {
        this.rewardAmountId = rewardAmountId;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }
}
