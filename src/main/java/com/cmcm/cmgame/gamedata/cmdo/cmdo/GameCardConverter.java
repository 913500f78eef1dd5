/*
 * Parses a game card's desc into GameCardDescInfo and keeps it only when its game list has
 * entries; its extent is just its start cell.
 */
package com.cmcm.cmgame.gamedata.cmdo.cmdo;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameCardDescInfo;
import com.cmcm.cmgame.gamedata.cmdo.CardDescBase;
import com.cmcm.cmgame.utils.CollectionUtil;
import com.google.gson.Gson;

public class GameCardConverter extends CardDescBase {


    @Override
    public BaseCardDescInfo parseDesc(String tag, CubeLayoutInfo layoutInfo) {
        try {
            GameCardDescInfo data = new Gson().fromJson(layoutInfo.getDesc(), GameCardDescInfo.class);
            // A null desc makes Gson return null, so getData throws and the catch gives null; an
            // empty list also gives null, and parseCard then caches nothing.
            if (CollectionUtil.isEmpty(data.getData())) {
                return null;
            }

            return data;
        } catch (Exception e) {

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
