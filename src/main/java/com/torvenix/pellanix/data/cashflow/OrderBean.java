package com.torvenix.pellanix.data.cashflow;

import java.io.Serializable;

/**
 * Reply of the recharge order call: the payment type and, for a "WAP" order, the H5 page that
 * takes the payment.
 */
public class OrderBean implements Serializable {

    private String type;
    private String h5PayUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getH5PayUrl() {
        return h5PayUrl;
    }

    public void setH5PayUrl(String h5PayUrl) {
        this.h5PayUrl = h5PayUrl;
    }
}
