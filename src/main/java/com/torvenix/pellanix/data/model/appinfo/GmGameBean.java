/*
 * Holds ids, a udid and a webUrl for one game, plus a reqResult flag set by the only constructor;
 * every other field is filled through a setter and stays 0 or null until then.
 */
package com.torvenix.pellanix.data.model.appinfo;

public class GmGameBean {

    /**
     * An int here, while DoTask keeps appId as a long.
     */
    private int appId;
    private String gmAppId;
    private int payAppId;
    private String udid;
    private String webUrl;
    private boolean reqResult;
    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }
    public GmGameBean(boolean reqResult) {
        this.reqResult = reqResult;
    }
    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getGmAppId() {
        return gmAppId;
    }

    public void setGmAppId(String gmAppId) {
        this.gmAppId = gmAppId;
    }

    public int getPayAppId() {
        return payAppId;
    }

    public void setPayAppId(int payAppId) {
        this.payAppId = payAppId;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
