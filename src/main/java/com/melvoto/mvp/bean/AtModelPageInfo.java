package com.melvoto.mvp.bean;

import java.io.Serializable;
import java.util.List;

/** One page of a list the trading server answers with: the page's items. */
public class AtModelPageInfo<T> implements Serializable {

    private List<T> content;
    private boolean requestSuccess;
    private int status;
    private String msg;

    public AtModelPageInfo() {
    }

    /** A page that stands for a failed request (false) or the server's answer (true). */
    public AtModelPageInfo(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
