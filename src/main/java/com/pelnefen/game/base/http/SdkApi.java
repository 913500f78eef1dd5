package com.pelnefen.game.base.http;

import android.content.Context;

import com.vallavan.lib.leto.LetoCore;
import com.vallavan.lib.leto.config.ServerConfig;

/**
 * The SDK's game-server settings. The game servers are not part of this build (the game centre
 * reads its data file), so init only settles the environment: release unless the host chose one.
 */
public class SdkApi {
    public static void init(Context context) {
        if (LetoCore.getServerConfig() == ServerConfig.UNKNOW) {
            LetoCore.setServerConfig(ServerConfig.RELEASE);
        }
    }
}
