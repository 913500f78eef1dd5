/*
 * Carries a tab's code, numeric model id and model name as a Serializable bean with plain getters
 * and setters. Unset strings read as null, and an unset id reads as 0.
 */
package com.torvenix.pellanix.download.bean;

import java.io.Serializable;

public class AppDetailTabInfo implements Serializable {

    public String code;
    public int modelId;
    public String modelName;

    public String getCode() {
        return code;
    }

    public int getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}
