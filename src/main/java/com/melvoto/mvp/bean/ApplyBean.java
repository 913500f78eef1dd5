package com.melvoto.mvp.bean;

/**
 * What the server answers to a trade application (selling: the new goods id) or to a purchase
 * (buying: the order number to pay).
 */
public class ApplyBean {
    private int id;
    private String orderNo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
