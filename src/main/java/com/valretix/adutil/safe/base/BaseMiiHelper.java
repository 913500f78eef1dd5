package com.valretix.adutil.safe.base;

import android.content.Context;

/**
 * Reads the device's advertising ids through an MSA SDK version; the ids go to the listener.
 */
public abstract class BaseMiiHelper {
    public interface AppIdsUpdater {
        void onCatch(APPIDS ids);
    }

    protected AppIdsUpdater _listener;

    public void setListener(AppIdsUpdater listener) {
        _listener = listener;
    }

    public abstract void init(Context ctx) throws Exception;

    public abstract void getDeviceIds(Context ctx);
}
