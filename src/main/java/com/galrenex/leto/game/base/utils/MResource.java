package com.galrenex.leto.game.base.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Looks a resource up by its written name, "R.type.name" (e.g. "R.layout.leto_activity"), in the
 * resources of the host package, so the SDK code needs no R class of its own. Returns 0 when the
 * name is malformed or no such resource exists.
 */
public class MResource {

    public static int getIdByName(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return 0;
        }
        String[] parts = name.split("\\.");
        if (parts.length != 3 || !"R".equals(parts[0])) {
            return 0;
        }
        return getIdByName(context, parts[1], parts[2]);
    }

    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
