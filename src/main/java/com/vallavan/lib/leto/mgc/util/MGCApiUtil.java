package com.vallavan.lib.leto.mgc.util;

import android.content.Context;

import com.galrenex.leto.game.base.listener.ILetoCoinListener;

/**
 * The game server's coin API. The game servers are not part of this build, so no coin config is
 * fetched and the listener is not called.
 */
public class MGCApiUtil {
    public static void getCoinConfig(Context context, ILetoCoinListener listener) {
    }
}
