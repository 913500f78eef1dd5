/*
 * Passes the extent found by a nested layout pass back into a TabStubCardConverter.
 */
package com.cmcm.cmgame.gamedata.cmdo.cmdo;

import com.cmcm.cmgame.gamedata.cmdo.CardConverterRegistry;

public class CharCardSizeListener implements CardConverterRegistry.LayoutSizeListener {
    public final TabStubCardConverter card;

    public CharCardSizeListener(TabStubCardConverter card) {
        this.card = card;
    }

    /**
     * Receives the row total under this name and stores it as rowCount; setMaxRow likewise stores
     * the column total as columnCount.
     */
    @Override
    public void setMaxColumn(int column) {
        TabStubCardConverter.storeRow(card, column);
    }

    @Override
    public void setMaxRow(int row) {
        TabStubCardConverter.storeColumn(card, row);
    }
}
