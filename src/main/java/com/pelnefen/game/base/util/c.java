package com.pelnefen.game.base.util;

import android.content.Context;

/** Holds the SDK's setting whether third-party messages show as toasts. */
public class c {
    private static boolean thirdpartyToast = true;

    /** Starts the setting for the app; the toast setting needs nothing from the context. */
    public static void a(Context context) {
    }

    public static void a(boolean show) {
        thirdpartyToast = show;
    }

    public static boolean b() {
        return thirdpartyToast;
    }
}
