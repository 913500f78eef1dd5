package com.vallavan.lib.leto.mgc;

import android.content.Context;

import com.galrenex.leto.game.base.db.impl.GameDurationDao;

/** Keeps the play time of the games: init opens the SDK's play-time store. */
public class GamePlayManager {
    private static GameDurationDao durationDao;

    public static void init(Context context) {
        durationDao = GameDurationDao.getInstance(context);
    }
}
