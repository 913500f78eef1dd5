/*
 * Holds one response: a message, a status code and a list of AppListInfo records. The constructor
 * records its reqResult flag through the inherited setReqResult.
 */
package com.torvenix.forum.bean;

import com.torvenix.pellanix.data.model.appinfo.RequestStatusInfo;

import java.util.List;

public class BmHomeTabListData extends RequestStatusInfo {
    public BmHomeTabListData(boolean reqResult) {
        this.setReqResult(reqResult);
    }

    public String msg;
    /**
     * Null until setContent is called; the list is held by reference, not copied.
     */
    public List<AppListInfo> content;
    public int status;


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<AppListInfo> getContent() {
        return content;
    }

    public void setContent(List<AppListInfo> content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
