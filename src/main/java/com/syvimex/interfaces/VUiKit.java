package com.syvimex.interfaces;

import org.jdeferred.android.AndroidDeferredManager;

/**
 * The sandbox screens' UI helper: one deferred manager (jdeferred's Android one, whose callbacks run
 * on the main thread) that the mod screens hand their background work to.
 */
public class VUiKit {
    private static final AndroidDeferredManager gDM = new AndroidDeferredManager();

    public static AndroidDeferredManager defer() {
        return gDM;
    }
}
