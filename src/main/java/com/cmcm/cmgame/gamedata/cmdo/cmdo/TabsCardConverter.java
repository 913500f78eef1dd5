/*
 * Parses a tabs card's nested layouts and lays them out from column 0 at its assigned row. The
 * nested extent comes back through TabsSizeListener into rowCount and columnCount.
 */
package com.cmcm.cmgame.gamedata.cmdo.cmdo;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.TabsDescInfo;
import com.cmcm.cmgame.gamedata.cmdo.CardConverterRegistry;
import com.cmcm.cmgame.gamedata.cmdo.CardDescBase;
import com.cmcm.cmgame.utils.CollectionUtil;
import com.google.gson.Gson;

public class TabsCardConverter extends CardDescBase {

    public int columnCount;
    public int rowCount;

    @Override
    public BaseCardDescInfo parseDesc(String tag, CubeLayoutInfo layoutInfo) {
        // Replaces whatever column layoutCards set, so nested layouts always start at the left
        // edge but keep the assigned row, e.g. called at column 3, row 5, the children start at
        // (0,5).
        setColumn(0);
        try {
            TabsDescInfo data = new Gson().fromJson(layoutInfo.getDesc(), TabsDescInfo.class);
            if (CollectionUtil.isEmpty(data.getData())) {
                return null;
            }

            // Re-enters the synchronized layoutCards on the same thread; the listener runs before
            // this returns, so the counts are set by the time the outer pass reads them.
            CardConverterRegistry.layoutCards(getColumn(), getRow(), tag, data.getData(), new TabsSizeListener(this));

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
     * Static writers called by TabsSizeListener; each returns the stored value.
     */
    public static int storeRow(TabsCardConverter bean, int row) {
        bean.rowCount = row;
        return bean.rowCount;
    }

    public static int storeColumn(TabsCardConverter bean, int column) {
        bean.columnCount = column;
        return bean.columnCount;
    }
}
