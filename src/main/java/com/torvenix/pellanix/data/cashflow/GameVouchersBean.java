/*
 * Holds one claimable game voucher: id, name, icon, an int receiveStatus code, and preformatted
 * text for validity, scope, claim period and claim condition. Apart from id, receiveStatus is the
 * only numeric field. The other strings are display text used as given, and nothing here parses or
 * checks them.
 */
package com.torvenix.pellanix.data.cashflow;

/**
 * 描    述：游戏代金券
 */
public class GameVouchersBean {
    /**
     * 代金券id
     */
    private int id;
    /**
     * 代金券名称
     */
    private String name;
    /**
     * 代金券图标
     */
    private String icon;
    /**
     * 有效期(xxxx-xx-xx到xxxx-xx-xx 或 可用xx天)
     */
    private String validityStr;
    /**
     * 通用范围,name为all是通用
     */
    private String suitScopeStr;
    /**
     * 领券时间周期
     */
    private String receiveTermStr;
    /**
     * 0:无要求 1:VIP会员 2:大于等于10BMB 3:有BMB卡
     */
    private int receiveStatus;
    /**
     * 领取条件(成为VIP会员或充值BMB大于等于10BMB或绑定BMB卡)
     */
    private String receiveConditionStr;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getValidityStr() {
        return validityStr;
    }

    public void setValidityStr(String validityStr) {
        this.validityStr = validityStr;
    }

    /**
     * Returns the scope text unchanged, and this class does not itself test for the all value.
     */
    public String getSuitScopeStr() {
        return suitScopeStr;
    }

    public void setSuitScopeStr(String suitScopeStr) {
        this.suitScopeStr = suitScopeStr;
    }

    public String getReceiveTermStr() {
        return receiveTermStr;
    }

    public void setReceiveTermStr(String receiveTermStr) {
        this.receiveTermStr = receiveTermStr;
    }

    /**
     * Returns the raw code, so an omitted value reads as 0, the same as the documented
     * no-requirement case, and the two cannot be told apart.
     */
    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public String getReceiveConditionStr() {
        return receiveConditionStr;
    }

    public void setReceiveConditionStr(String receiveConditionStr) {
        this.receiveConditionStr = receiveConditionStr;
    }
}
