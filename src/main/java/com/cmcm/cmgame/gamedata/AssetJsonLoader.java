package com.cmcm.cmgame.gamedata;

import com.cmcm.cmgame.common.log.ErrorLogger;
import com.cmcm.cmgame.utils.AppContextHolder;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the SDK's bundled data files (src/main/assets), which stand in for the game server.
 */
public final class AssetJsonLoader {
    private AssetJsonLoader() {
    }

    /** The file's text, or null when it is missing or can't be read. */
    public static String readText(String fileName) {
        try (InputStream in = AppContextHolder.getContext().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            ErrorLogger.log("gamesdk_GameData", "read asset " + fileName, e);
            return null;
        }
    }

    /** The file parsed as JSON into type, or null when it is missing or invalid. */
    public static <T> T load(String fileName, Class<T> type) {
        String text = readText(fileName);
        if (text == null) {
            return null;
        }
        try {
            return new Gson().fromJson(text, type);
        } catch (RuntimeException e) {
            ErrorLogger.log("gamesdk_GameData", "parse asset " + fileName, e);
            return null;
        }
    }
}
