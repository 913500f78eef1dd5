/*
 * Callback contract for reporting a tab layout's largest column and row counts.
 */
package com.cmcm.cmgame.common.view.tablayout.listener;

public interface TabSizeListener {
    void setMaxColumn(int column);

    void setMaxRow(int row);
}
