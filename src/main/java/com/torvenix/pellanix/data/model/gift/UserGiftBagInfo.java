/*
 * Holds one gift bag record: app id, application id, name, icon, cdk, status, validity end time
 * and cancel reason, each stored as given through plain getters and setters.
 */
package com.torvenix.pellanix.data.model.gift;

public class UserGiftBagInfo {

    private int appId;
    /**
     * Null until set; nothing here links it to status.
     */
    private String cancelReason;
    private String cdk;
    private int giftBagApplicationId;
    private String giftBagName;
    private String icon;
    /**
     * A raw int with no range check; its values are not interpreted here.
     */
    private int status;
    /**
     * Kept as a String and never parsed here, so its format is whatever the setter received.
     */
    private String validEndTime;

    public String getCdk() {
        return cdk;
    }

    public void setCdk(String cdk) {
        this.cdk = cdk;
    }

    public String getGiftBagName() {
        return giftBagName;
    }

    public void setGiftBagName(String giftBagName) {
        this.giftBagName = giftBagName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public int getGiftBagApplicationId() {
        return giftBagApplicationId;
    }

    public void setGiftBagApplicationId(int giftBagApplicationId) {
        this.giftBagApplicationId = giftBagApplicationId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
