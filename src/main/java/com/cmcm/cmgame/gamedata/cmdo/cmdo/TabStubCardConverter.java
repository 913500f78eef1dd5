/*
 * Parses a tab stub's nested layouts and lays them out through CardConverterRegistry from this
 * converter's own start cell, under the same tab tag. The nested pass reports its extent back
 * through CharCardSizeListener into rowCount and columnCount.
 */
package com.cmcm.cmgame.gamedata.cmdo.cmdo;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.TabStubDescInfo;
import com.cmcm.cmgame.gamedata.cmdo.CardConverterRegistry;
import com.cmcm.cmgame.gamedata.cmdo.CardDescBase;
import com.cmcm.cmgame.utils.CollectionUtil;
import com.google.gson.Gson;

public class TabStubCardConverter extends CardDescBase {
    public int columnCount;
    public int rowCount;

    @Override
    public BaseCardDescInfo parseDesc(String tag, CubeLayoutInfo layoutInfo) {
        try {
            TabStubDescInfo data = new Gson().fromJson(layoutInfo.getDesc(), TabStubDescInfo.class);
            if (CollectionUtil.isEmpty(data.getData())) {
                return null;
            }

            // Runs while the outer layoutCards call still holds the class lock on the same thread,
            // so it re-enters. Nested converters are the same shared instances as in the outer
            // pass, and their row and column are overwritten.
            CardConverterRegistry.layoutCards(getColumn(), getRow(), tag, data.getData(), new CharCardSizeListener(this));

            return data;
        } catch (Exception e) {

        }
        return null;
    }

    @Override
    public int getRowCount() {
        return rowCount;
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }

    /**
     * Static writers used by the listener; each returns the value it just stored.
     */
    public static int storeColumn(TabStubCardConverter bean, int column) {
        bean.columnCount = column;
        return bean.columnCount;
    }

    public static int storeRow(TabStubCardConverter bean, int row) {
        bean.rowCount = row;
        return bean.rowCount;
    }
}
