package com.valretix.core.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that passes its messages to a callback it holds weakly, so a pending message does not
 * keep the callback's owner alive.
 */
public class WeakHandler extends Handler {
    private final WeakReference<HandlerCallback> mCallback;

    public WeakHandler(Looper looper, HandlerCallback callback) {
        super(looper);
        mCallback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        HandlerCallback callback = mCallback.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }

    public interface HandlerCallback {
        void handleMessage(Message msg);
    }
}
