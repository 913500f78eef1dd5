/*
 * Mutable record with a boolean request outcome set by the constructor, an int id, and three
 * string fields for an app id, a week number and an ending, all kept as strings.
 */
package com.torvenix.pellanix.data.model.appinfo;

public class BigDataCollection {

    /**
     * 下载数据收集，用于给大数据提供用户下载数据支持
     */

    private boolean reqResult;
    /**
     * Defaults to 0 until setId is called.
     */
    private int id;
    private String apk_id;//应用ID
    /**
     * Held as a string rather than a number, so no arithmetic or range check happens here.
     */
    private String week_num;//当前周数
    private String end_with;//结尾


    public BigDataCollection(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public String getApk_id() {
        return apk_id;
    }

    public void setApk_id(String apk_id) {
        this.apk_id = apk_id;
    }

    public String getEnd_with() {
        return end_with;
    }

    public void setEnd_with(String end_with) {
        this.end_with = end_with;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWeek_num() {
        return week_num;
    }

    public void setWeek_num(String week_num) {
        this.week_num = week_num;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }
}
