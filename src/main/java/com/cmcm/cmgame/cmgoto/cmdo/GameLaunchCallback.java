/*
 * Receives the result of a game info query. It starts the first returned game, or shows the
 * not-supported toast when the list is null or empty, so every query ends in either a launch or a
 * message.
 */
package com.cmcm.cmgame.cmgoto.cmdo;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.GameInfoQuery;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameLaunchReport;
import com.cmcm.cmgame.utils.CollectionUtils;
import com.cmcm.cmgame.utils.GameLauncher;

import java.util.List;

public class GameLaunchCallback implements GameInfoQuery.QueryCallback {
  private final String from;
  private final Context context;

  public GameLaunchCallback(String from, Context context) {
    this.from = from;
    this.context = context;
  }

  @Override
  public void onQueryFinished(List<GameInfo> list) {
    // Entries after the first are ignored.
    if (CollectionUtils.isNotEmpty(list)) {
      GameLauncher.startGame(list.get(0),
          !TextUtils.isEmpty(from) ? new GameLaunchReport.LaunchSource(from, "", "", 0, 0) : null);
    } else {
      Toast.makeText(context, context.getString(R.string.cmgame_sdk_not_support_game), Toast.LENGTH_SHORT)
          .show();
    }
  }
}
