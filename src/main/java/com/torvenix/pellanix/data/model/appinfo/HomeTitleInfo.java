/*
 * Adds a list of ModelDataInfo items to ContentInfo; the inherited toString does not print that
 * list.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.util.List;

public class HomeTitleInfo extends ContentInfo {


    private List<ModelDataInfo> modelData;

    public List<ModelDataInfo> getModelData() {
        return modelData;
    }

    public void setModelData(List<ModelDataInfo> modelData) {
        this.modelData = modelData;
    }
}
