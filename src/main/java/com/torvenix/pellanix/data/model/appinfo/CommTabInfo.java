package com.torvenix.pellanix.data.model.appinfo;

import java.util.List;

/**
 * Generic tab reply; uiCode and isHead describe how the tab is shown, and modelData holds its
 * items.
 */
public class CommTabInfo<T> extends ContentInfo {

    private String uiCode;


    /**
     * isHead is an int flag, not a boolean.
     */
    private int isHead;

    private List<T> modelData;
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

    public List<T> getModelData() {
        return modelData;
    }

    public void setModelData(List<T> modelData) {
        this.modelData = modelData;
    }
}
