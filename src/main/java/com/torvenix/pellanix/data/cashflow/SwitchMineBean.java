/*
 * Holds one string, rechargeBmb, which is read and written only through its getter and setter.
 */
package com.torvenix.pellanix.data.cashflow;

public class SwitchMineBean {

    private String rechargeBmb;

    public String getRechargeBmb() {
        return rechargeBmb;
    }

    public void setRechargeBmb(String rechargeBmb) {
        this.rechargeBmb = rechargeBmb;
    }
}
