// Stand-in for the MSA device-identifier SDK (com.bun.miitmdid), which no registry serves: it answers
// that no identifier is supported.
package com.bun.miitmdid.content;

import android.content.Context;

/** The SDK's holder of the application context: the application of the running process. */
public final class ContextKeeper {
    private ContextKeeper() {
    }

    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
