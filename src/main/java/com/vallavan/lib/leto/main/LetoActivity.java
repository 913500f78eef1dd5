package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;

/**
 * The game screen that LetoLauncher starts for a mini game (portrait). The SDK's game engine is
 * not part of this build: the screen opens the game's package page, found by the launch's app id
 * in the game-centre data, in a web view.
 */
public class LetoActivity extends WebViewActivity {
    @Override
    protected String pageUrl() {
        GameCenterData_Game game = Leto.getInstance() == null ? null
                : Leto.getInstance().findGame(getIntent().getStringExtra("app_id"));
        return game == null ? "about:blank" : game.getPackageurl();
    }
}
