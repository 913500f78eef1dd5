/*
 * Generic block with a style string, a title, and either one T in modelData or a list of T in
 * modelDatas. Nothing here ties the two fields to each other or to modelStyle; the getters and
 * setters only read and store the values.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization succeeds only when the T values and the list actually held are serializable;
 * otherwise writing fails at run time.
 */
public class ForumTempsInfo<T> implements Serializable{

    public String modelStyle;
    public String modelTitle;
    public T modelData;
    public List<T> modelDatas;

    public T getModelData() {
        return modelData;
    }

    public List<T> getModelDatas() {
        return modelDatas;
    }

    public String getModelStyle() {
        return modelStyle;
    }

    public String getModelTitle() {
        return modelTitle;
    }

    public void setModelData(T modelData) {
        this.modelData = modelData;
    }

    public void setModelDatas(List<T> modelDatas) {
        this.modelDatas = modelDatas;
    }

    public void setModelStyle(String modelStyle) {
        this.modelStyle = modelStyle;
    }

    public void setModelTitle(String modelTitle) {
        this.modelTitle = modelTitle;
    }
}
