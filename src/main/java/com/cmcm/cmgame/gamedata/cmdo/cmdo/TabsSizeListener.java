/*
 * Feeds the extent of a nested layout pass back into a TabsCardConverter.
 */
package com.cmcm.cmgame.gamedata.cmdo.cmdo;

import com.cmcm.cmgame.gamedata.cmdo.CardConverterRegistry;

public class TabsSizeListener implements CardConverterRegistry.LayoutSizeListener {
    public final TabsCardConverter tabs;

    public TabsSizeListener(TabsCardConverter tabs) {
        this.tabs = tabs;
    }

    /**
     * The registry passes the row here, so it is stored as rowCount; setMaxRow stores the column
     * as columnCount.
     */
    @Override
    public void setMaxColumn(int column) {
        TabsCardConverter.storeRow(tabs, column);
    }

    @Override
    public void setMaxRow(int row) {
        TabsCardConverter.storeColumn(tabs, row);
    }
}
