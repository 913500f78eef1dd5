package app.core.base.common.util;

import android.os.Build;

/** Tells whether screens can draw under a translucent status bar (immersive mode). */
public final class ImmersiveHelper {
    private static final ImmersiveHelper INSTANCE = new ImmersiveHelper();

    private ImmersiveHelper() {
    }

    public static ImmersiveHelper getInstance() {
        return INSTANCE;
    }

    /** The translucent status bar exists from Android 4.4 (API 19) on. */
    public boolean isImmersive() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
