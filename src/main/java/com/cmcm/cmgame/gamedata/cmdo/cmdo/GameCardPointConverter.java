/*
 * Parses a game card and gives each game a grid point, three games per row, counted from the
 * converter's start cell. The last point becomes the extent the registry reads, so later layouts
 * can start after it.
 */
package com.cmcm.cmgame.gamedata.cmdo.cmdo;

import android.graphics.Point;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameCardDescInfo;
import com.cmcm.cmgame.gamedata.cmdo.CardDescBase;
import com.cmcm.cmgame.utils.CollectionUtil;
import com.google.gson.Gson;

public class GameCardPointConverter extends CardDescBase {
    /**
     * Set only by assignPoints, so a parse that returns null keeps the values from the previous
     * parse.
     */
    public int rowCount;
    public int columnCount;


    @Override
    public BaseCardDescInfo parseDesc(String tag, CubeLayoutInfo layoutInfo) {
        try {
            GameCardDescInfo data = new Gson().fromJson(layoutInfo.getDesc(), GameCardDescInfo.class);
            if (CollectionUtil.isEmpty(data.getData())) {
                return null;
            }
            assignPoints(data);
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

    private void assignPoints(GameCardDescInfo data) {
        // three games per row; each game gets a (column, row) point offset from this card's start
        int row = 0;
        int col = 0;
        // Example with start column 0, row 2 and four games: (1,3), (2,3), (3,3), then col wraps
        // to (1,4). columnCount ends at 1 and rowCount at 4, the last game's cell rather than the
        // widest.
        for (String gameId : data.getData()) {
            // True only for the first game, which makes the first row 1 rather than 0.
            if (row <= 0) {
                row += 1;
            }
            col += 1;
            if (col > 3) {
                row += 1;
                col = 1;
            }
            columnCount = getColumn() + col;
            rowCount = getRow() + row;
            Point point = new Point(columnCount, rowCount);
            data.putGamePoint(gameId, point);
        }
    }
}
