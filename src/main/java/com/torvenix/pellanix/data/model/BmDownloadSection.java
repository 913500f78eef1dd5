/*
 * Entry for a sectioned list that is either a header row, built with a title and a right-button
 * flag, or an item row wrapping an AppInfo; isHeader reports which kind it is.
 */
package com.torvenix.pellanix.data.model;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.torvenix.downframework.data.entity.AppInfo;

public class BmDownloadSection extends JSectionEntity {
    private boolean isHeader;
    private String header;
    private boolean showRightButton;
    private AppInfo mAppInfo;

    public BmDownloadSection(boolean isHeader, String header, boolean showRightButton) {
        this.isHeader = isHeader;
        this.showRightButton = showRightButton;
        this.header = header;
    }

    /**
     * Item constructor: isHeader stays false and header stays null, so isHeader() returns false
     * for every instance built here.
     */
    public BmDownloadSection(AppInfo appInfo) {
        this.mAppInfo = appInfo;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public String getHeader() {
        return header;
    }

    public boolean isShowRightButton() {
        return showRightButton;
    }

    public void setAppInfo(AppInfo appInfo) {
        mAppInfo = appInfo;
    }

    public AppInfo getAppInfo() {
        return mAppInfo;
    }
}
