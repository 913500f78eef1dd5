package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Tells an emulator from a phone by the build's fingerprint, model, hardware and product names,
 * and a rooted device by a su binary on the usual paths.
 */
public final class EmulatorCheckUtil {

    /** Told what gave an emulator away. */
    public interface EmulatorCheckCallback {
        void findEmulator(String emulatorInfo);
    }

    private static final EmulatorCheckUtil INSTANCE = new EmulatorCheckUtil();

    private EmulatorCheckUtil() {
    }

    public static EmulatorCheckUtil getSingleInstance() {
        return INSTANCE;
    }

    public boolean readSysProperty(Context context, EmulatorCheckCallback callback) {
        String info = Build.FINGERPRINT + " " + Build.MODEL + " " + Build.HARDWARE + " " + Build.PRODUCT;
        String lower = info.toLowerCase();
        boolean emulator = lower.contains("generic") || lower.contains("goldfish") || lower.contains("ranchu")
                || lower.contains("sdk_gphone") || lower.contains("emulator") || lower.contains("vbox");
        if (emulator && callback != null) {
            callback.findEmulator(info);
        }
        return emulator;
    }

    public boolean isRoot() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/vendor/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
