package com.pellanix.basecommonlib.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/** The size of the picture cache on disk, as text, and clearing it (memory and disk). */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    public String getCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context);
        return format(dir == null ? 0 : size(dir));
    }

    /** Clears the memory cache now and the disk cache on a background thread. */
    public void clearImageAllCache(Context context) {
        Glide.get(context).clearMemory();
        Context app = context.getApplicationContext();
        new Thread(() -> Glide.get(app).clearDiskCache()).start();
    }

    private static long size(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    private static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", bytes / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", bytes / 1024.0 / 1024.0);
    }
}
