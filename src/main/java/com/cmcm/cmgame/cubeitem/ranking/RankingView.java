/*
 * Contract the presenter uses to push a card title and its ordered game list to the ranking item.
 */
package com.cmcm.cmgame.cubeitem.ranking;

import com.cmcm.cmgame.cube2.CubeItem;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

public interface RankingView extends CubeItem {
    void showTitle(String title);
    void showGames(List<GameInfo> games);
}
