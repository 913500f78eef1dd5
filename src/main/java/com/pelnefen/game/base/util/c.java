package com.pelnefen.game.base.util;

import android.content.Context;

/** Holds the SDK's setting whether third-party messages show as toasts. */
public class c {
    private static boolean thirdpartyToast = true;
    private static Context appContext;

    public static void a(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void a(boolean show) {
        thirdpartyToast = show;
    }

    public static boolean b() {
        return thirdpartyToast;
    }
}
