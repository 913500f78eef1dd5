package com.cmcm.cmgame.gamedata.cmdo.cmdo;

import com.cmcm.cmgame.common.log.LogUtils;
import com.cmcm.cmgame.cube.videogroup.CardDescInfo;
import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.cmdo.CardDescBase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Parses a "card_half" entry (the two-column group of promotion cards) into its CardDescInfo. A
 * null description returns null without a parse attempt. Failures are logged.
 */
public class HalfCardConverter extends CardDescBase {

    @Override
    public BaseCardDescInfo parseDesc(String tag, CubeLayoutInfo layoutInfo) {
        try {
            JsonObject data = layoutInfo.getDesc();
            if (data != null) {
                return new Gson().fromJson(data, CardDescInfo.class);
            }
        } catch (Exception e) {
            LogUtils.e("HalfCardConverter", "parseData", e);
        }
        return null;
    }

    @Override
    public int getRowCount() {
        return getRow();
    }

    @Override
    public int getColumnCount() {
        return getColumn();
    }
}
