/*
 * Holds invitation summary data: explanation text, a header image URL, the number of invited
 * users, and a total amount kept as both an int and a display string. The accessors only copy
 * values in and out, so the int and string totals stay in sync only if both setters are called.
 */
package com.torvenix.pellanix.data.cashflow;

public class FriendBean {
    private String explain;
    private String headPageImgUrl;
    private int invitationUsers;
    private int totalAmount;
    private String totalAmountStr;

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getHeadPageImgUrl() {
        return headPageImgUrl;
    }

    public void setHeadPageImgUrl(String headPageImgUrl) {
        this.headPageImgUrl = headPageImgUrl;
    }

    public int getInvitationUsers() {
        return invitationUsers;
    }

    public void setInvitationUsers(int invitationUsers) {
        this.invitationUsers = invitationUsers;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalAmountStr() {
        return totalAmountStr;
    }

    public void setTotalAmountStr(String totalAmountStr) {
        this.totalAmountStr = totalAmountStr;
    }


}
