/*
 * Contract for the reward cell: either show a list of reward entries or hide the cell.
 */
package com.cmcm.cmgame.cube.reward;

import com.cmcm.cmgame.cube2.CubeItem;
import com.cmcm.cmgame.gamedata.bean.RewardCardDescInfo;

import java.util.List;

public interface RewardView extends CubeItem {

    void showRewards(List<RewardCardDescInfo.Data> info);

    void hide();
}
