/*
 * One transfer plan row: a name, an int amount and a boolean flag, each stored as set with a plain
 * getter and setter. Its outTransference flag is separate from the one on
 * TransferenceWelfareEntity, and nothing keeps them in step.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

public class TransferencePlansEntity implements Serializable {

    private String name;

    private int outTotalRechargeAmount;

    private boolean outTransference;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOutTotalRechargeAmount() {
        return outTotalRechargeAmount;
    }

    public void setOutTotalRechargeAmount(int outTotalRechargeAmount) {
        this.outTotalRechargeAmount = outTotalRechargeAmount;
    }

    public boolean isOutTransference() {
        return outTransference;
    }

    public void setOutTransference(boolean outTransference) {
        this.outTransference = outTransference;
    }
}
