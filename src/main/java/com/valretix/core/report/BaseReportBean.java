/*
 * Plain data holder for one report event: the event type and platform type come from the
 * constructor, while the block id, request type and extra payload are set afterwards. The setters
 * for block id, platform type and request type return the same bean so calls can be chained; the
 * other setters return nothing.
 */
package com.valretix.core.report;

public class BaseReportBean {

    public int platformType;//平台类型，必传
    public String ourBlockId = "";//自定义广告位id
    public String reportEventType = "";//埋点类型
    public int ssType = 2;//请求类型
    public Object extraInfo;

    public BaseReportBean(String eventType, int platformType) {
        this.reportEventType = eventType;
        this.platformType = platformType;
    }

    public Object getExtraInfo() {
        return extraInfo;
    }

    public String getOurBlockId() {
        return ourBlockId;
    }

    public int getPlatformType() {
        return platformType;
    }

    public String getReportEventType() {
        return reportEventType;
    }

    public int getSsType() {
        return ssType;
    }

    public void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
    }

    public BaseReportBean setOurBlockId(String ourBlockId) {
        this.ourBlockId = ourBlockId;
        return this;
    }

    public BaseReportBean setPlatformType(int platformType) {
        this.platformType = platformType;
        return this;
    }

    public void setReportEventType(String reportEventType) {
        this.reportEventType = reportEventType;
    }

    public BaseReportBean setSsType(int ssType) {
        this.ssType = ssType;
        return this;
    }
}
