package com.torvenix.pellanix.data.model.appinfo;

import com.pellanix.basecommonlib.entity.Message;

import java.io.Serializable;

/**
 * The reply of a user report or reward (userReport, userReward, listRewardRecord): the status and
 * message, and whether the request succeeded as the presenters judge it (reqResult).
 */
public class CommonSuccessBean extends Message implements Serializable {

    private boolean reqResult;

    public CommonSuccessBean() {
    }

    public CommonSuccessBean(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }
}
