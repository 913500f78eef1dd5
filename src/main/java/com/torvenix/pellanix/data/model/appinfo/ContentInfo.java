/*
 * Holds the template fields of one content entry, with the same names and types
 * CommonContentEntity carries, on top of whatever it inherits from RequestStatusInfo. Each
 * accessor reads or writes its field directly without checks, so unset strings stay null and unset
 * ints stay 0. The class has only the implicit no-argument constructor, and its toString output
 * builds on the parent's.
 */
package com.torvenix.pellanix.data.model.appinfo;

public class ContentInfo extends RequestStatusInfo {

    private String tempDesc;
    private String tempName;
    private String tempType;
    private String title;
    /**
     * Kept as a String, while contentId, tempId, uiId and id are ints.
     */
    private String conbineId;
    private int orderStyle;
    private int contentId;
    private int tempId;
    private int order;
    private int uiId;
    private int id;

    public String getTempDesc() {
        return tempDesc;
    }

    public void setTempDesc(String tempDesc) {
        this.tempDesc = tempDesc;
    }

    public String getTempName() {
        return tempName;
    }

    public void setTempName(String tempName) {
        this.tempName = tempName;
    }

    public String getTempType() {
        return tempType;
    }

    public void setTempType(String tempType) {
        this.tempType = tempType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getConbineId() {
        return conbineId;
    }

    public void setConbineId(String conbineId) {
        this.conbineId = conbineId;
    }

    public int getOrderStyle() {
        return orderStyle;
    }

    public void setOrderStyle(int orderStyle) {
        this.orderStyle = orderStyle;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getTempId() {
        return tempId;
    }

    public void setTempId(int tempId) {
        this.tempId = tempId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getUiId() {
        return uiId;
    }

    public void setUiId(int uiId) {
        this.uiId = uiId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Starts with super.toString(), then a run of spaces, then this class's own fields, so
        // both levels appear in one string; all eleven fields declared here are included.
        return super.toString()+"              ContentInfo{" +
                "tempDesc='" + tempDesc + '\'' +
                ", tempName='" + tempName + '\'' +
                ", tempType='" + tempType + '\'' +
                ", title='" + title + '\'' +
                ", conbineId='" + conbineId + '\'' +
                ", orderStyle=" + orderStyle +
                ", contentId=" + contentId +
                ", tempId=" + tempId +
                ", order=" + order +
                ", uiId=" + uiId +
                ", id=" + id +
                '}';
    }
}
