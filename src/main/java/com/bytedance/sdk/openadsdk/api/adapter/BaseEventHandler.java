/*
 * Base for event adapters: keeps the wrapped, possibly null listener and answers every event with
 * a null ValueSet unless onEvent is overridden.
 */
package com.bytedance.sdk.openadsdk.api.adapter;

import com.bykv.vk.openvk.api.proto.EventListener;
import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;

public abstract class BaseEventHandler<T> implements EventListener {

    public final T listener;

    public BaseEventHandler(T listener) {
        this.listener = listener;
    }

    @Override
    public ValueSet onEvent(int event, Result result) {
        return null;
    }
}
