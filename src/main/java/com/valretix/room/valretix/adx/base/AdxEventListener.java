/*
 * Receiver for ad lifecycle events: each constant is an event code passed to onEvent together with
 * an untyped extra payload.
 */
package com.valretix.room.valretix.adx.base;

/**
 * 基础广告事件处理
 */
public interface AdxEventListener {
    int ON_ADX_LOAD = 1;
    int ON_ADX_LOAD_FAILED = 2;
    int ON_ADX_CLICK = 3;
    int ON_ADX_SHOW = 4;
    int ON_ADX_SHOW_FAILED = 5;
    int ON_ADX_REWARD = 6;
    int ON_ADX_CLOSE = 7;

    void onEvent(int eventCode, Object extraInfo);
}
