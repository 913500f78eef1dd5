package com.zx.database;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Hands out the package manager of the given context.
 */
public final class PackageManagerProvider {

    public static PackageManager get(Context context) {
        return context.getPackageManager();
    }
}
