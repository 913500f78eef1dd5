/*
 * Home-page response as a Message subtype, holding the content bean, an overall result flag and a
 * cache flag.
 */
package com.torvenix.pellanix.data.model.home;

import com.pellanix.basecommonlib.entity.Message;

/**
 * 首页的请求实体
 */
public class DataNewObject extends Message {



    private String id;


    private DataHomeContentBean content;
    private boolean reqResult; //总模块结果
    private int flag; //缓存标记
    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

    /**
     * True only while a non-null content bean is held; check it before reading templates through
     * getContent().
     */
    public boolean hasContent() {
        return content != null;
    }

    public DataHomeContentBean getContent() {
        return content;
    }

    public void setContent(DataHomeContentBean contentBean) {
        content = contentBean;
    }

    @Override
    public String toString() {
        // Prints only content, so the flags and id are left out of the text.
        return "DataObject{" +
                "content=" + content +
                '}';
    }

    public void setFlag(int flag){
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
