/*
 * Carries one customer service QQ contact string through a getter and setter.
 */
package com.torvenix.pellanix.data.model.rebate;

public class QQContactBean {

    private String customerServiceQQ;

    public String getCustomerServiceQQ() {
        return customerServiceQQ;
    }

    public void setCustomerServiceQQ(String customerServiceQQ) {
        this.customerServiceQQ = customerServiceQQ;
    }
}
