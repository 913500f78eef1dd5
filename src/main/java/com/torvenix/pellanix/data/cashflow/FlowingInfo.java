/*
 * Holds one account-flow entry: int amounts and type codes, a creation time, a name, a transaction
 * number and an income or expense flag. The accessors only read or write their fields.
 * Serializable lets a whole entry pass through Java serialization, since every field is an int or
 * a String.
 */
package com.torvenix.pellanix.data.cashflow;

import java.io.Serializable;

public class FlowingInfo implements Serializable {

    /**
     * id : 1244
     * transAmount : 1
     * remianAmount : 67361
     * transType : 0
     * subTransType : 0
     * createTime : 2018-05-11 17:47:46
     * transName : 资金加
     */

    private int id;
    /**
     * transAmount and remianAmount are ints, and transAmountStr is a separate display string that
     * is not derived from them.
     */
    private int transAmount;
    private int remianAmount;
    private int transType;
    private int subTransType;
    private String createTime;
    private String transName;
    /**
     * 资金流水ID 用来查询资金流水详情
     */
    private String transNo;

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    /**
     * 1是支出 0是收入
     */
    private int transFlag;

    private String transAmountStr;
    /**
     * orderNo starts as an empty string rather than null, so string methods can be called on it
     * without a null check unless setOrderNo(null) has been called.
     */
    private String orderNo = "";
    /**
     * This text label is kept apart from transFlag, so setting one leaves the other unchanged.
     */
    private String transFlagStr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(int transAmount) {
        this.transAmount = transAmount;
    }

    public int getRemianAmount() {
        return remianAmount;
    }

    public void setRemianAmount(int remianAmount) {
        this.remianAmount = remianAmount;
    }

    public int getTransType() {
        return transType;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }

    public int getSubTransType() {
        return subTransType;
    }

    public void setSubTransType(int subTransType) {
        this.subTransType = subTransType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTransName() {
        return transName;
    }

    public void setTransName(String transName) {
        this.transName = transName;
    }

    public String getTransFlagStr() {
        return transFlagStr;
    }

    public void setTransFlagStr(String transFlagStr) {
        this.transFlagStr = transFlagStr;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTransAmountStr() {
        return transAmountStr;
    }

    public void setTransAmountStr(String transAmountStr) {
        this.transAmountStr = transAmountStr;
    }


    /**
     * The output leaves out transNo, transFlag, transFlagStr, transAmountStr and orderNo, so two
     * entries that differ only in those fields print the same.
     */
    @Override
    public String toString() {
        return "FlowingInfo{" +
                "id=" + id +
                ", transAmount=" + transAmount +
                ", remianAmount=" + remianAmount +
                ", transType=" + transType +
                ", subTransType=" + subTransType +
                ", createTime='" + createTime + '\'' +
                ", transName='" + transName + '\'' +
                '}';
    }

    /**
     * Returns 0 both for income and when the flag was never set, since 0 is the int default.
     */
    public int getTransFlag() {
        return transFlag;
    }

    public void setTransFlag(int transFlag) {
        this.transFlag = transFlag;
    }
}
