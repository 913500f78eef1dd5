/*
 * Callback that receives the list of recently played games once a query finishes.
 */
package com.cmcm.cmgame.callback;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

public interface IGetLastPlayGameListCallback {
    void onQueryFinished(List<GameInfo> lastPlayedList);
}
