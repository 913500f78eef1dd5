package com.pellanix.basecommonlib;

import android.app.Application;

/**
 * The running application for code that has no context at hand (BmConstants.APPLICATION).
 */
public final class BaseApplication {

    private BaseApplication() {
    }

    public static Application getInstance() {
        return BmConstants.APPLICATION;
    }
}
