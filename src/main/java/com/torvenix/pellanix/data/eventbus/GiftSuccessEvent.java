/*
 * Has no fields, so posting an instance is the whole signal.
 */
package com.torvenix.pellanix.data.eventbus;

/**
 * 领取礼包事件
 */
public class GiftSuccessEvent {
    public GiftSuccessEvent() {
    }
}
