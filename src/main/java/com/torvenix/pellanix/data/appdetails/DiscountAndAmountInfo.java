/*
 * Per-app pairing of a discount value and a summed face amount, stored exactly as set with no
 * arithmetic between them.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

public class DiscountAndAmountInfo implements Serializable {
    private int appId;

    /**
     * A double is binary floating point, so a value like 0.1 is not exact. Round or compare with a
     * tolerance before display or equality checks.
     */
    private double discount;

    /**
     * An int sum, capped at Integer.MAX_VALUE; values beyond that wrap if computed into this
     * field.
     */
    private int faceAmountSum;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getFaceAmountSum() {
        return faceAmountSum;
    }

    public void setFaceAmountSum(int faceAmountSum) {
        this.faceAmountSum = faceAmountSum;
    }
}
