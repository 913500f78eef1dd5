/*
 * Holds a sign-in result: the count of consecutive sign-in days and a point amount, both plain
 * ints with no range checks.
 */
package com.torvenix.pellanix.data.model.task;

public class UserSignInfo {
    private int continueSignDay;
    private int pointAmount;

    public int getContinueSignDay() {
        return continueSignDay;
    }

    public void setContinueSignDay(int continueSignDay) {
        this.continueSignDay = continueSignDay;
    }

    public int getPointAmount() {
        return pointAmount;
    }

    public void setPointAmount(int pointAmount) {
        this.pointAmount = pointAmount;
    }
}
