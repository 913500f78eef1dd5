package com.torvenix.pellanix.data.model.home;

/**
 * The home page's reply of the first-generation layout service (HomeLayoutApiService.getHomepageData),
 * read bare, without the DataObject envelope. HwBannerPresenter reads its status and marks failed replies.
 */
public class BmAppInfo {
    private int status;
    private boolean reqResult;

    public BmAppInfo() {
    }

    public BmAppInfo(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }
}
