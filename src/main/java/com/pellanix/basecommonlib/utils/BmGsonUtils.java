package com.pellanix.basecommonlib.utils;

import com.google.gson.Gson;

/** Objects to JSON text and back. */
public final class BmGsonUtils {

    private static final Gson GSON = new Gson();

    private BmGsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
