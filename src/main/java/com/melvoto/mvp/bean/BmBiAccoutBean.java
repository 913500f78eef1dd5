/*
 * Holds one user's account figures as ints: bmbAmount, freeze, totalRecharge and vipValue, plus id
 * and userId. No rule here ties freeze to bmbAmount or any total to another. Unlike the long
 * amounts elsewhere, these values cannot exceed 2147483647.
 */
package com.melvoto.mvp.bean;

public class BmBiAccoutBean {

    private int bmbAmount;
    private int freeze;
    private int id;
    private int totalRecharge;
    private int userId;
    private int vipValue;

    public int getBmbAmount() {
        return bmbAmount;
    }

    public void setBmbAmount(int bmbAmount) {
        this.bmbAmount = bmbAmount;
    }

    public int getFreeze() {
        return freeze;
    }

    public void setFreeze(int freeze) {
        this.freeze = freeze;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTotalRecharge() {
        return totalRecharge;
    }

    public void setTotalRecharge(int totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getVipValue() {
        return vipValue;
    }

    public void setVipValue(int vipValue) {
        this.vipValue = vipValue;
    }
}
