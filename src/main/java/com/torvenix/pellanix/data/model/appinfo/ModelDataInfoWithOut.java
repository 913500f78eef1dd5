/*
 * Describes one block of app items: a jump target, a filter category, a title and the AppListInfo
 * list to show. Accessors read and write fields directly with no checks, and the list setter keeps
 * the caller's list rather than a copy.
 */
package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.download.bean.AppListInfo;

import java.util.List;

public class ModelDataInfoWithOut {
    /**
     * The only field with a non-zero starting value: a new instance reports 1 until
     * setDataSourceId changes it.
     */
    private int dataSourceId = 1;//数据来源

    /**
     * A plain int, not a boolean, so any value is stored; it is 0 when never set.
     */
    private int isMore;
    /**
     * 过滤分类
     */
    private int categoryId;
    /**
     * 跳转类型
     */
    private int jumpKind;
    /**
     * 跳转类型名称
     */
    private String jumpKindName;
    /**
     * 跳转模板内容ID
     */
    private int targetContentId;
    private int uiId;
    private String title;
    /**
     * Holds AppListInfo entries, unlike the ModelDataInfo lists named modelData in
     * CommonContentEntity and HomeTitleInfo.
     */
    private List<AppListInfo> modelData;

    public int getDataSourceId() {
        return dataSourceId;
    }

    public void setDataSourceId(int dataSourceId) {
        this.dataSourceId = dataSourceId;
    }

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getJumpKind() {
        return jumpKind;
    }

    public void setJumpKind(int jumpKind) {
        this.jumpKind = jumpKind;
    }

    public String getJumpKindName() {
        return jumpKindName;
    }

    public void setJumpKindName(String jumpKindName) {
        this.jumpKindName = jumpKindName;
    }

    public int getTargetContentId() {
        return targetContentId;
    }

    public void setTargetContentId(int targetContentId) {
        this.targetContentId = targetContentId;
    }

    public int getUiId() {
        return uiId;
    }

    public void setUiId(int uiId) {
        this.uiId = uiId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AppListInfo> getModelData() {
        return modelData;
    }

    public void setModelData(List<AppListInfo> modelData) {
        this.modelData = modelData;
    }
}
