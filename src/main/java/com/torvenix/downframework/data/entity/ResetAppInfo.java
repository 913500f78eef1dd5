package com.torvenix.downframework.data.entity;

import com.lidroid.xutils.db.annotation.Id;

/**
 * A new download address for an app (the server's list of reset packages), kept in the download
 * database until it is applied to the app's AppInfo; keyed by historyId when positive, else appId.
 */
public class ResetAppInfo {
    @Id
    private long id;
    private long appId;
    private long historyId;
    private String downloadUrl;
    private String downloadUrlMd5;
    private String speedUrl;
    private String speedUrlMd5;
    private String signature;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAppId() {
        return appId;
    }

    public long getHistoryId() {
        return historyId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDownloadUrlMd5() {
        return downloadUrlMd5;
    }

    public String getSpeedUrl() {
        return speedUrl;
    }

    public String getSpeedUrlMd5() {
        return speedUrlMd5;
    }

    public String getSignature() {
        return signature;
    }
}
