/*
 * Serializable holder of one download URL string, null until set through the setter.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

public class BmModUcInfo implements Serializable{

    private String ucDownloadUrl;
    public String getUcDownLoadUrl() {
        return ucDownloadUrl;
    }

    public void setUcDownLoadUrl(String ucDownLoadUrl) {
        this.ucDownloadUrl = ucDownLoadUrl;
    }

}
