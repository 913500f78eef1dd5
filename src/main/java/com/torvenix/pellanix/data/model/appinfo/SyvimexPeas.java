/*
 * Mutable record of a user's account figures: a request-success flag set at construction, an id, a
 * sign-in streak, money, points, VIP level and name, and several amounts and counts kept as
 * strings, some of them also held in a separate display string. An inner SwitchVo class holds one
 * more string.
 */
package com.torvenix.pellanix.data.model.appinfo;

/**
 * 用户的八门豆和其它属性
 */
public class SyvimexPeas {

    /**
     * Set only by the constructor or setRequestSuccess; no other field depends on it here.
     */
    private boolean requestSuccess;//是否请求成功
    private int id;
    /**
     * An int here, while Check keeps its sign-in streak as a string defaulting to "0"; this class
     * does no conversion between the two.
     */
    private int continuedSign;//連續簽到
    private int money;
    private int points;  //积分
    /**
     * bmbAmount and bmbAmountStr are separate fields with separate setters; nothing here formats
     * one into the other, so both must be set.
     */
    private String bmbAmount;   //八门豆数量
    private String voucherNum;  //代金劵数量
    private String bmbCardNum;  //八门豆卡数量
    /**
     * vipLevel is an int while vipName is a string; they are set separately and never checked
     * against each other.
     */
    private int vipLevel;       //vip等级
    private String vipName;    //vip等级名称
    /**
     * Same pairing as above: totalRecharge and totalRechargeStr are set independently.
     */
    private String totalRecharge;   //总充值数
    /**
     * Kept as a string, so no numeric check applies.
     */
    private String freeze;    //冻结资金

    private String bmbAmountStr;   //八门豆数量
    private String totalRechargeStr;   //总充值数

    /**
     * Inner (non-static) class, so building one needs an enclosing SyvimexPeas instance.
     */
    public class SwitchVo{
        private String bmbCard;

        public String getBmbCard() {
            return bmbCard;
        }

        public void setBmbCard(String bmbCard) {
            this.bmbCard = bmbCard;
        }
    }

    public SyvimexPeas(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContinuedSign() {
        return continuedSign;
    }

    public void setContinuedSign(int continuedSign) {
        this.continuedSign = continuedSign;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getBmbAmount() {
        return bmbAmount;
    }

    public void setBmbAmount(String bmbAmount) {
        this.bmbAmount = bmbAmount;
    }

    public String getVoucherNum() {
        return voucherNum;
    }

    public void setVoucherNum(String voucherNum) {
        this.voucherNum = voucherNum;
    }

    public String getBmbCardNum() {
        return bmbCardNum;
    }

    public void setBmbCardNum(String bmbCardNum) {
        this.bmbCardNum = bmbCardNum;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getTotalRecharge() {
        return totalRecharge;
    }

    public void setTotalRecharge(String totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

    public String getFreeze() {
        return freeze;
    }

    public void setFreeze(String freeze) {
        this.freeze = freeze;
    }

    public String getBmbAmountStr() {
        return bmbAmountStr;
    }

    public void setBmbAmountStr(String bmbAmountStr) {
        this.bmbAmountStr = bmbAmountStr;
    }

    public String getTotalRechargeStr() {
        return totalRechargeStr;
    }

    public void setTotalRechargeStr(String totalRechargeStr) {
        this.totalRechargeStr = totalRechargeStr;
    }
}
