package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

/**
 * The SDK's web view activity for a portrait H5 game.
 */
public class H5GameActivity extends BaseH5GameActivity {

    /** Opens the game's page; a landscape game opens in H5GameLandscapeActivity. */
    public static void showGameWithGameInfo(Context context, GameInfo gameInfo) {
        Class<?> target = gameInfo.getScreenOrientation() == 1
                ? H5GameLandscapeActivity.class : H5GameActivity.class;
        Intent intent = new Intent(context, target);
        intent.putExtra(EXTRA_GAME_ID, gameInfo.getGameId());
        intent.putExtra(EXTRA_GAME_NAME, gameInfo.getName());
        intent.putExtra(EXTRA_GAME_URL, gameInfo.getH5Game() != null ? gameInfo.getH5Game().getH5_game_url() : null);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
