/*
 * Deserializes a reward layout's desc into RewardCardDescInfo and keeps its assigned start cell as
 * its extent.
 */
package com.cmcm.cmgame.gamedata.cmdo.cmdo;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.RewardCardDescInfo;
import com.cmcm.cmgame.gamedata.cmdo.CardDescBase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class RewardCardConverter extends CardDescBase {


    @Override
    public BaseCardDescInfo parseDesc(String tag, CubeLayoutInfo layoutInfo) {
        // Errors are caught silently and null is returned, so no reward card is cached for this
        // layout.
        try {
            JsonObject data = layoutInfo.getDesc();
            return new Gson().fromJson(data, RewardCardDescInfo.class);
        } catch (Exception e) {

        }
        return null;
    }


    /**
     * Because these return the assigned start, the registry's running maximum is not raised.
     */
    @Override
    public int getRowCount() {
        return getRow();
    }

    @Override
    public int getColumnCount() {
        return getColumn();
    }

}
