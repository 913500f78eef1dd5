/*
 * Has no data, so creating and posting an instance is the entire message.
 */
package com.torvenix.pellanix.data.eventbus;

/**
 * 回复成功事件
 */
public class ReplySuccessEvent {

    public ReplySuccessEvent() {
    }
}
