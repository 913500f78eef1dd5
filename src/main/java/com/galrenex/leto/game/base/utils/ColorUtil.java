package com.galrenex.leto.game.base.utils;

import android.graphics.Color;
import android.text.TextUtils;

/** Parses colours sent by the game server; a missing or malformed value reads as transparent. */
public class ColorUtil {

    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }
}
