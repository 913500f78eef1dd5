/*
 * Base for converters that turn one layout's JSON desc into a card description and report the row
 * and column extent it covers. CardConverterRegistry sets row and column before calling parseCard,
 * then reads getRowCount and getColumnCount.
 */
package com.cmcm.cmgame.gamedata.cmdo;

import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public abstract class CardDescBase {
    public int row;
    public int column;

    public void setColumn(int column) {
        this.column = column;
    }

    public int getColumn() {
        return column;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getRow() {
        return row;
    }

    public abstract BaseCardDescInfo parseDesc(String tag, CubeLayoutInfo info);

    public abstract int getRowCount();

    public abstract int getColumnCount();

    /**
     * Stores the parsed card under the tab tag and the layout id. An empty tag, null info, empty
     * id or null parse result stores nothing, and a repeated id replaces the earlier card.
     */
    public void parseCard(String tag, CubeLayoutInfo info) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (info == null || TextUtils.isEmpty(info.getId())) {
            return;
        }
        BaseCardDescInfo desc = parseDesc(tag, info);
        if (desc != null) {
            CardDescManager.getInstance().putCard(tag, info.getId(), desc);
        }
    }

}
