/*
 * Holds one app's subscription figures: two user counts, two end-time strings and a state code.
 * Each value is stored as given; none is computed from the others.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

public class NewAppSubscription implements Serializable{
    /**
     * actualSubscriptionUsers and subscriptionUsers are set separately. Neither is derived from
     * the other, and both read 0 when unset.
     */
    private int actualSubscriptionUsers;

    private int appId;

    /**
     * endTime and subscriptionEndTime are plain Strings with no parsing or ordering check.
     * Comparing them requires the caller to know and parse their format.
     */
    private String endTime;

    private String subscriptionEndTime;
    private int subscriptionUsers;
    /**
     * Integer state code; an unset value reads 0.
     */
    private int state;

    public int getActualSubscriptionUsers() {
        return actualSubscriptionUsers;
    }

    public void setActualSubscriptionUsers(int actualSubscriptionUsers) {
        this.actualSubscriptionUsers = actualSubscriptionUsers;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSubscriptionEndTime() {
        return subscriptionEndTime;
    }

    public void setSubscriptionEndTime(String subscriptionEndTime) {
        this.subscriptionEndTime = subscriptionEndTime;
    }

    public int getSubscriptionUsers() {
        return subscriptionUsers;
    }

    public void setSubscriptionUsers(int subscriptionUsers) {
        this.subscriptionUsers = subscriptionUsers;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
