/*
 * Message subtype reporting a request result together with the message type it applies to.
 */
package com.torvenix.pellanix.data.model.messageCenter;

import com.pellanix.basecommonlib.entity.Message;

public class UpdateEntity extends Message{

    private boolean reqResult; //请求结果
    private int messageType;//消息类型，1回复与点赞；2通知；3巴门圣器；4每日签到

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    /**
     * This is the only constructor: the result flag is required, while messageType reads 0 until
     * setMessageType is called.
     */
    public UpdateEntity(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

}
