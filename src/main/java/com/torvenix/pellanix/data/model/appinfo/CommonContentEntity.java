/*
 * Holds one content block of a page as plain mutable state: a request-success flag fixed at
 * construction, paging data in modelPage, two item lists (modelData of ModelDataInfo and
 * modelDataOut of ModelDataInfoWithOut) and a set of template and layout fields. Every getter and
 * setter reads or writes its field directly with no checks, so values stay 0, false or null until
 * a setter runs. Only the one-argument constructor exists, so every instance is built with an
 * explicit success flag.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.util.List;

public class CommonContentEntity {

    /**
     * Set by the constructor, the one field given a value at creation; setRequestSuccess can still
     * change it later.
     */
    private boolean requestSuccess;
    private ModelPageEntity modelPage;
    /**
     * The two lists are independent: filling one leaves the other null. The setters keep the
     * caller's list itself rather than a copy, so later edits to that list show through the
     * getters.
     */
    private List<ModelDataInfo> modelData;
    private List<ModelDataInfoWithOut> modelDataOut;

    public List<ModelDataInfoWithOut> getModelDataOut() {
        return modelDataOut;
    }

    public void setModelDataOut(List<ModelDataInfoWithOut> modelDataOut) {
        this.modelDataOut = modelDataOut;
    }

    /**
     * 是否要头布局
     */
    private int isHead;
    private String uiCode;
    /**
     * 排序方式
     */
    private int orderStyle;
    private int contentId;
    private int order;
    private String conbineId;
    private int id;
    /**
     * A plain int with no bounds check; it is 0 when nothing sets it.
     */
    private int pageSize;
    private String tempDesc;
    private int tempId;
    private String tempName;
    private String tempType;
    private String title;
    private int uiId;

    public int getIsHead() {
        return isHead;
    }

    public void setIsHead(int isHead) {
        this.isHead = isHead;
    }

    public String getUiCode() {
        return uiCode;
    }

    public void setUiCode(String uiCode) {
        this.uiCode = uiCode;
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

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getConbineId() {
        return conbineId;
    }

    public void setConbineId(String conbineId) {
        this.conbineId = conbineId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getTempDesc() {
        return tempDesc;
    }

    public void setTempDesc(String tempDesc) {
        this.tempDesc = tempDesc;
    }

    public int getTempId() {
        return tempId;
    }

    public void setTempId(int tempId) {
        this.tempId = tempId;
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

    public int getUiId() {
        return uiId;
    }

    public void setUiId(int uiId) {
        this.uiId = uiId;
    }

    public List<ModelDataInfo> getModelData() {
        return modelData;
    }

    public void setModelData(List<ModelDataInfo> modelData) {
        this.modelData = modelData;
    }
    /**
     * No no-argument constructor is declared, so Java supplies none, and any code creating this
     * class must pass the flag.
     */
    public CommonContentEntity(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public ModelPageEntity getModelPage() {
        return modelPage;
    }

    public void setModelPage(ModelPageEntity modelPage) {
        this.modelPage = modelPage;
    }

    @Override
    public String toString() {
        // Leaves out isHead, uiCode, orderStyle, contentId, order and modelDataOut, so two objects
        // that differ only in those fields print the same.
        return "CommonContentEntity{" +
                "requestSuccess=" + requestSuccess +
                ", modelData=" + modelData +
                ", conbineId='" + conbineId + '\'' +
                ", id=" + id +
                ", modelPage=" + modelPage +
                ", pageSize=" + pageSize +
                ", tempDesc='" + tempDesc + '\'' +
                ", tempId=" + tempId +
                ", tempName='" + tempName + '\'' +
                ", tempType='" + tempType + '\'' +
                ", title='" + title + '\'' +
                ", uiId=" + uiId +
                '}';
    }
}
