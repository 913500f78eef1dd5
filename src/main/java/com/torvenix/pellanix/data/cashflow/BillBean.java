/*
 * Holds one payment or recharge record as flat public fields, each with a getter and setter that
 * only read or write it. Nothing here computes or checks values. Each monetary quantity appears
 * twice, as an int and as a preformatted string, and the two stay consistent only if whoever fills
 * the object sets both. Implementing Serializable lets the whole record go through Java
 * serialization, which works because every field is an int or a String.
 */
package com.torvenix.pellanix.data.cashflow;

import java.io.Serializable;

public class BillBean implements Serializable {

    /**
     * {
     * "appId": 1, // 游戏id
     * "bmbAmount": 1, // 爆米花用量(单位爆米花)
     * "bmbAmountStr": "1", // 爆米花用量(字符串)
     * "bmbCardAmount": 0, // 爆米花卡抵扣金额(单位爆米花)
     * "bmbCardAmountStr": "0", // 爆米花卡抵扣金额(字符串)
     * "boxChannel": "", // 支付渠道(如：阿里支付)
     * "combination": "支付宝", //付款方式
     * "createTime": "2018-09-17 19:36:14", //支付时间
     * "id": 742, // 详情id
     * "orderNo": "", //订单号
     * "payChannel": "50", // 支付渠道:1-微信,2-阿里
     * "payProcess": 3, // 支付状态(1-等待 2-处理中 3-成功 4-失败 5-取消 6-已关闭 7-处理中)
     * "rmbAmount": 1, // 人民币(单位分)
     * "rmbAmountStr": "0.01", // 人民币(单位元)
     * "transAmount": 1, // 交易金额
     * "transAmountStr": "0.01", // 交易金额字串
     * "transName": "充值成功", // 交易类型
     * "transNo": "000000000000000000000", // 交易流水号
     * "userId": 10001, // 用户ID
     * "userRefCardId": 0, // 爆米花卡id
     * "userRefVoucherId": 0, // 代金券id
     * "voucherAmount": 0, // 代金券抵扣金额(单位爆米花)
     * "voucherAmountStr": "0" //代金券抵扣金额(字符串)
     * }
     */

    public int appId;
    /**
     * An int amount and its Str companion are independent fields, so changing one through its
     * setter leaves the other as it was, and the displayed text can then drift from the number.
     */
    public int bmbAmount;
    public String bmbAmountStr;
    public int bmbCardAmount;
    public String bmbCardAmountStr;
    public String boxChannel;
    public String combination;
    public String createTime;
    public int id;
    public String orderNo;
    /**
     * payChannel is a String while payProcess is an int, so channel codes must be compared as
     * text, for example "50".equals(payChannel), not as numbers.
     */
    public String payChannel;
    /**
     * An absent status reads as 0, which lies outside the documented 1 to 7 codes, so a 0 can be
     * told apart from any real status.
     */
    public int payProcess;
    /**
     * Keeping the amount as an int in the smallest currency unit means 0.01 is stored as 1 and no
     * floating-point rounding enters the record.
     */
    public int rmbAmount;
    public String rmbAmountStr;
    public int transAmount;
    public String transAmountStr;
    public String transName;
    public String transNo;
    public int userId;
    /**
     * In the sample JSON an id of 0 goes with a deduction amount of 0, which is how a record shows
     * that no card or voucher was used.
     */
    public int userRefCardId;
    public int userRefVoucherId;
    public int voucherAmount;
    public String voucherAmountStr;

    /**
     * Each accessor below touches only the public field of the same name, with no validation or
     * conversion, so direct field access and accessor calls always see the same value.
     */
    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getBmbAmount() {
        return bmbAmount;
    }

    public void setBmbAmount(int bmbAmount) {
        this.bmbAmount = bmbAmount;
    }

    public String getBmbAmountStr() {
        return bmbAmountStr;
    }

    public void setBmbAmountStr(String bmbAmountStr) {
        this.bmbAmountStr = bmbAmountStr;
    }

    public int getBmbCardAmount() {
        return bmbCardAmount;
    }

    public void setBmbCardAmount(int bmbCardAmount) {
        this.bmbCardAmount = bmbCardAmount;
    }

    public String getBmbCardAmountStr() {
        return bmbCardAmountStr;
    }

    public void setBmbCardAmountStr(String bmbCardAmountStr) {
        this.bmbCardAmountStr = bmbCardAmountStr;
    }

    public String getBoxChannel() {
        return boxChannel;
    }

    public void setBoxChannel(String boxChannel) {
        this.boxChannel = boxChannel;
    }

    public String getCombination() {
        return combination;
    }

    public void setCombination(String combination) {
        this.combination = combination;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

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

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public int getPayProcess() {
        return payProcess;
    }

    public void setPayProcess(int payProcess) {
        this.payProcess = payProcess;
    }

    public int getRmbAmount() {
        return rmbAmount;
    }

    public void setRmbAmount(int rmbAmount) {
        this.rmbAmount = rmbAmount;
    }

    public String getRmbAmountStr() {
        return rmbAmountStr;
    }

    public void setRmbAmountStr(String rmbAmountStr) {
        this.rmbAmountStr = rmbAmountStr;
    }

    public int getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(int transAmount) {
        this.transAmount = transAmount;
    }

    public String getTransAmountStr() {
        return transAmountStr;
    }

    public void setTransAmountStr(String transAmountStr) {
        this.transAmountStr = transAmountStr;
    }

    public String getTransName() {
        return transName;
    }

    public void setTransName(String transName) {
        this.transName = transName;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserRefCardId() {
        return userRefCardId;
    }

    public void setUserRefCardId(int userRefCardId) {
        this.userRefCardId = userRefCardId;
    }

    public int getUserRefVoucherId() {
        return userRefVoucherId;
    }

    public void setUserRefVoucherId(int userRefVoucherId) {
        this.userRefVoucherId = userRefVoucherId;
    }

    public int getVoucherAmount() {
        return voucherAmount;
    }

    public void setVoucherAmount(int voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

    public String getVoucherAmountStr() {
        return voucherAmountStr;
    }

    public void setVoucherAmountStr(String voucherAmountStr) {
        this.voucherAmountStr = voucherAmountStr;
    }


}
