/*
 * Paged message list extending CommonPageEntity, adding a success flag, a message type and the
 * list of message entries.
 */
package com.torvenix.pellanix.data.model.messageCenter;

import java.util.List;

public class BmMessagePageEntity extends CommonPageEntity {

    private boolean requestSuccess;//请求成功标识

    private int messageType;//消息类型，1回复与点赞；2通知；3巴门圣器；4每日签到

    /**
     * Null until setContent is called.
     */
    private List<BmMessageEntity> content;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public List<BmMessageEntity> getContent() {
        return content;
    }

    public void setContent(List<BmMessageEntity> content) {
        this.content = content;
    }


    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    /**
     * This is the only constructor, so Java provides no no-argument one and every instance starts
     * with an explicit success flag.
     */
    public BmMessagePageEntity(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }


}
