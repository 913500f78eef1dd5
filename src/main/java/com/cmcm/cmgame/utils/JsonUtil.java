package com.cmcm.cmgame.utils;

import com.google.gson.Gson;

/**
 * Parses JSON text into a bean; null for empty or invalid text.
 */
public final class JsonUtil {
    private JsonUtil() {
    }

    public static <T> T fromJson(Class<T> type, String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
