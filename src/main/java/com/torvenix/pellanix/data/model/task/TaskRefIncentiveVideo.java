/*
 * Describes a video reward: a whole-number reward amount, a rule text, and a double named
 * ruleCardinalNumber, all set and read through plain accessors with no computation here.
 */
package com.torvenix.pellanix.data.model.task;

public class TaskRefIncentiveVideo {
    private int videoReward;
    private String videoRewardRule;
    /**
     * A double while videoReward is an int, so any math mixing the two is done in double and needs
     * rounding to get back to an int.
     */
    private double ruleCardinalNumber;

    public int getVideoReward() {
        return videoReward;
    }

    public void setVideoReward(int videoReward) {
        this.videoReward = videoReward;
    }

    public String getVideoRewardRule() {
        return videoRewardRule;
    }

    public void setVideoRewardRule(String videoRewardRule) {
        this.videoRewardRule = videoRewardRule;
    }

    public double getRuleCardinalNumber() {
        return ruleCardinalNumber;
    }

    public void setRuleCardinalNumber(double ruleCardinalNumber) {
        this.ruleCardinalNumber = ruleCardinalNumber;
    }
}
