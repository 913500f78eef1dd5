package com.pelnefen.game.base.so;

import android.content.Context;

/**
 * Stand-in for the SDK's native library start. The native game runtime is not part of this
 * build, so there is no library to load.
 */
public class SdkNative {
    public static void soInit(Context context) {
    }
}
