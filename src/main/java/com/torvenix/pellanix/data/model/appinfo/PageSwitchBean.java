/*
 * Groups four string values and one int, toolDataId, into one mutable object; with only the
 * implicit constructor, every field starts null or 0 until its setter runs.
 */
package com.torvenix.pellanix.data.model.appinfo;

public class PageSwitchBean {

    private String bmbCard;
    private String inviteActive;
    private String rechargeBmb;
    private int toolDataId;
    /**
     * Kept as a String rather than a boolean, and stored exactly as given.
     */
    private String toolFlag;

    public String getBmbCard() {
        return bmbCard;
    }

    public void setBmbCard(String bmbCard) {
        this.bmbCard = bmbCard;
    }

    public String getInviteActive() {
        return inviteActive;
    }

    public void setInviteActive(String inviteActive) {
        this.inviteActive = inviteActive;
    }

    public String getToolFlag() {
        return toolFlag;
    }

    public void setToolFlag(String toolFlag) {
        this.toolFlag = toolFlag;
    }

    public String getRechargeBmb() {
        return rechargeBmb;
    }

    public void setRechargeBmb(String rechargeBmb) {
        this.rechargeBmb = rechargeBmb;
    }

    public int getToolDataId() {
        return toolDataId;
    }

    public void setToolDataId(int toolDataId) {
        this.toolDataId = toolDataId;
    }
}
