/*
 * Maps layout view types to shared converters and walks a list of cube layouts, giving each one to
 * its converter so the parsed card is stored in CardDescManager. It also tracks how far the rows
 * and columns reach. Converters that hold nested layouts call layoutCards again from parseDesc,
 * and the final extent goes back to them through LayoutSizeListener.
 */
package com.cmcm.cmgame.gamedata.cmdo;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.utils.CollectionUtil;

import java.util.List;
import java.util.Map;
import java.util.HashMap;

public class CardConverterRegistry {
    /**
     * Keeps one converter instance per view type, shared by every layout pass; register replaces
     * any converter already stored under the same type.
     */
    public static Map<String, CardDescBase> converters = new HashMap<>();

    public static synchronized void register(String type, CardDescBase converter) {
        converters.put(type, converter);
    }

    /**
     * Being static synchronized, this locks the class; the lock is reentrant, so a nested call
     * made from a converter's parseDesc on the same thread goes ahead. An empty or null list
     * returns before the listener hears anything.
     */
    public static synchronized void layoutCards(final int x, final int y, String tabId, List<CubeLayoutInfo> layouts, LayoutSizeListener listener) {
        if (CollectionUtil.isEmpty(layouts)) {
            return;
        }

        int column = x;
        int row = y;
        for (CubeLayoutInfo layout : layouts) {
            String layoutId = layout.getView();
            CardDescBase conv = converters.get(layoutId);
            // A view type with no registered converter is skipped and adds nothing to the extent.
            if (conv == null) {
                continue;
            }

            // sub tabs start at the original row and continue from the running column
            if ("sub_tab".equals(layout.getView())) {
                conv.setRow(y);
                conv.setColumn(column);
            } else {
                conv.setColumn(x);
                conv.setRow(row);
            }
            conv.parseCard(tabId, layout);
            // Only converters that compute their own extent raise these values; the simple ones
            // return the start values set above, e.g. x=0 and row=2 give back 0 and 2, which
            // leaves the maximum as it was.
            int tam = conv.getColumnCount();
            if (tam > column) {
                column = tam;
            }

            tam = conv.getRowCount();
            if (tam > row) {
                row = tam;
            }

        }
        if (listener != null) {
            // The names are crossed here: setMaxRow receives the column and setMaxColumn receives
            // the row. Both listeners cross them again, so the column ends in columnCount and the
            // row in rowCount.
            listener.setMaxRow(column);
            listener.setMaxColumn(row);
        }
    }

    public interface LayoutSizeListener {
        void setMaxColumn(int column);

        void setMaxRow(int row);
    }
}
