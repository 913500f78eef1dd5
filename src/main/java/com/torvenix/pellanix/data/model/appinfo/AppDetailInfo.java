/*
 * ContentInfo subtype that adds a list of AppListInfo entries, with the request outcome passed to
 * the superclass setter at construction.
 */
package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.download.bean.AppListInfo;

import java.util.List;

public class AppDetailInfo extends ContentInfo {

    private List<AppListInfo> modelData;

    public AppDetailInfo(boolean reqResult) {
        super.setReqResult(reqResult);
    }

    public List<AppListInfo> getModelData() {
        return modelData;
    }

    public void setModelData(List<AppListInfo> modelData) {
        this.modelData = modelData;
    }

    @Override
    public String toString() {
        // Appends this class's list after the superclass string, separated by spaces.
        return super.toString() + "          " + "AppDetailInfo{" +
                "modelData=" + modelData +
                '}';
    }
}
