/*
 * Launches one game by id. canHandle requires a non-empty game_id, and execute wraps that id in a
 * one-element GameIdList, queries its info, and lets GameLaunchCallback start the game with
 * launchFrom as the source.
 */
package com.cmcm.cmgame.cmgoto.cmdo;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.GameInfoQuery;
import com.cmcm.cmgame.cmgoto.UriHandler;

/**
 * 游戏页面
 */
public class GameAction implements UriHandler {

  @Override
  public void execute(Context context, Uri uri) {
    String gameId = uri.getQueryParameter("game_id");
    // launchFrom may be absent, and the callback then launches the game with a null source.
    String from = uri.getQueryParameter("launchFrom");
    // 查询当前游戏
    GameInfoQuery.query(
        new GameIdList(1, gameId),
        new GameLaunchCallback(from, context));
  }

  @Override
  public boolean canHandle(Uri uri) {
    String gameId = uri.getQueryParameter("game_id");
    if (TextUtils.isEmpty(gameId)) {
      return false;
    }
    return true;
  }
}
