/*
 * Holds a reward summary: a comment, amounts and counts as ints, a system module name, a list of
 * RewardAmountsBean entries and a list of reward records. The reqResult flag comes from the outer
 * class's only constructor, and everything else is filled through setters that store values as
 * given, lists included, without copying. The nested RewardAmountsBean pairs an id with an amount
 * for each entry of rewardAmounts.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.util.List;

public class RewardInformationBean {

    private String comment;
    private int userBmdAmount;
    private int maxAmount;
    private int rewardUsers;
    private int rewardTimes;
    private String systemModule;
    private boolean reqResult;
    /**
     * Both lists stay null until their setters run; the class never creates an empty list.
     */
    private List<RewardAmountsBean> rewardAmounts;
    /**
     * Refers to ShareRewardBean from another package by its full name, since no import for it
     * appears in this file.
     */
    private List<com.pellanix.basecommonlib.download.ShareRewardBean> rewardRecords;

    public RewardInformationBean(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }


    public int getUserBmdAmount() {
        return userBmdAmount;
    }

    public void setUserBmdAmount(int userBmdAmount) {
        this.userBmdAmount = userBmdAmount;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public int getRewardUsers() {
        return rewardUsers;
    }

    public void setRewardUsers(int rewardUsers) {
        this.rewardUsers = rewardUsers;
    }

    public int getRewardTimes() {
        return rewardTimes;
    }

    public void setRewardTimes(int rewardTimes) {
        this.rewardTimes = rewardTimes;
    }

    public String getSystemModule() {
        return systemModule;
    }

    public void setSystemModule(String systemModule) {
        this.systemModule = systemModule;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public List<RewardAmountsBean> getRewardAmounts() {
        return rewardAmounts;
    }

    public void setRewardAmounts(List<RewardAmountsBean> rewardAmounts) {
        this.rewardAmounts = rewardAmounts;
    }

    public List<com.pellanix.basecommonlib.download.ShareRewardBean> getRewardRecords() {
        return rewardRecords;
    }

    public void setRewardRecords(List<com.pellanix.basecommonlib.download.ShareRewardBean> rewardRecords) {
        this.rewardRecords = rewardRecords;
    }

    /**
     * Static, so instances are created without an outer RewardInformationBean; it has only the
     * implicit constructor, which leaves amount and id at 0 until they are set.
     */
    public static class RewardAmountsBean {

        private int amount;
        private int id;

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

}
