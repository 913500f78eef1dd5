/*
 * Describes one trumpet record tied to a child user: its game role name, recharge totals, source
 * kind, tip text, dates, whether it is used, and its availability and activation codes. It only
 * stores and returns values through getters and setters, and no field is derived from another.
 */
package com.melvoto.mvp.bean;

import java.io.Serializable;

/**
 * Serializable covers the whole object, because every field is a primitive or a String.
 */
public class TrumpetEntity implements Serializable {
    private int childUserId;
    private String name;
    /**
     * currentTotalRecharge and totalRecharge are separate counters; neither setter updates the
     * other, and as ints each holds at most 2147483647.
     */
    private int currentTotalRecharge;//游戏累计充值金额
    private int totalRecharge;//游戏角色累计充值
    private String roleName;//游戏角色名
    private int sourceType;//1.免费喇叭，2.充值喇叭，3，交易喇叭
    private String tips;//提示文案
    /**
     * Both dates are kept as text and never parsed here.
     */
    private String createDate;
    private String buyDate;//喇叭过期时间
    private boolean flag;//喇叭是否被使用

    //充值喇叭专属字段
    private int activationStatus;
    //    可用性状态：0：可用，1：不可用，顺序按可用排列在前

    private int availableness;

    public int getChildUserId() {
        return childUserId;
    }

    public void setChildUserId(int childUserId) {
        this.childUserId = childUserId;
    }

    public int getCurrentTotalRecharge() {
        return currentTotalRecharge;
    }

    public void setCurrentTotalRecharge(int currentTotalRecharge) {
        this.currentTotalRecharge = currentTotalRecharge;
    }

    public int getTotalRecharge() {
        return totalRecharge;
    }

    public void setTotalRecharge(int totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getActivationStatus() {
        return activationStatus;
    }

    public void setActivationStatus(int activationStatus) {
        this.activationStatus = activationStatus;
    }

    public int getAvailableness() {
        return availableness;
    }

    public void setAvailableness(int availableness) {
        this.availableness = availableness;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
