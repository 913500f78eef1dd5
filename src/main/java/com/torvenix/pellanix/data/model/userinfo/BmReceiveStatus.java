/*
 * Carries one integer receive status; the code gives no meaning to any particular value.
 */
package com.torvenix.pellanix.data.model.userinfo;

public class BmReceiveStatus {
    private int receiveStatus;

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }
}
