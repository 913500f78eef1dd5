/*
 * Runnable that asks the ZXManager singleton for the ZXID using the stored listener. Any throwable
 * becomes an onFailed call with code 10000, if a listener is set, and is also logged.
 */
package com.zx.database;

import com.zx.sdk.api.ZXIDListener;

public class ZxidTask implements Runnable {

    public final ZXIDListener listener;

    public ZxidTask(ZXManager manager, ZXIDListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            ZXManager.getInstance().getZXID(listener);
        } catch (Throwable e) {
            if (listener != null) {
                listener.onFailed(10000, e.getMessage());
            }
            ErrorLogger.logException(e, StringUtils.newStringBuilder("ZXManager.getZXID(zxidListener) failed: "));
        }
    }
}
