package com.torvenix.pellanix.data.model.appinfo;

/**
 * Base of the replies that record whether their request succeeded (set by the presenter, not sent
 * by the server).
 */
public class RequestStatusInfo {

    private boolean reqResult;

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }
}
