/*
 * Turns a custom layout's desc JSON into CustomCardDescInfo through Gson and reports its start
 * cell as its extent.
 */
package com.cmcm.cmgame.gamedata.cmdo.cmdo;

import com.cmcm.cmgame.cube.custom.CustomCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.cmdo.CardDescBase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class CustomCardConverter extends CardDescBase {

    @Override
    public BaseCardDescInfo parseDesc(String tag, CubeLayoutInfo layoutInfo) {
        // Failures from getDesc or Gson are swallowed and give null, so nothing is cached for the
        // layout.
        try {
            JsonObject data = layoutInfo.getDesc();
            return new Gson().fromJson(data, CustomCardDescInfo.class);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Returning the start row and column leaves the registry's running maximum unchanged.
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
