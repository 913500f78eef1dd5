/*
 * Wraps either a menu entry or a header row so a sectioned list can mix both kinds in one list,
 * with isHeader overriding the library section entity's check for which kind a row is. The
 * one-argument constructor builds an item row and the three-argument one builds a header row, so
 * each instance fills only one side: an item row has a null header, and a header row has a null
 * menu item and keeps its isMore flag.
 */
package com.torvenix.pellanix.data.model.mine;
import com.torvenix.pellanix.usercenter.bean.mine.MyMenuItem;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class MyMenuSection extends JSectionEntity  {
    /**
     * Stays false for rows built from a menu item, so only the header constructor can turn a row
     * into a header.
     */
    private boolean isHeader=false;
    private MyMenuItem myMenuItem;

    public MyMenuItem getMyMenuItem() {
        return myMenuItem;
    }

    private String header;

    @Override
    public boolean isHeader() {
        return isHeader;
    }
    /**
     * Item rows leave header null and isMore false; callers should read getMyMenuItem only when
     * isHeader returns false.
     */
    public MyMenuSection(MyMenuItem myMenuItem) {
        this.myMenuItem=myMenuItem;

    }
    /**
     * The isHeader argument is stored as given, so passing false yields a row that is neither a
     * header nor holds a menu item.
     */
    public MyMenuSection(boolean isHeader, String header, boolean isMore) {
        this.isMore = isMore;
        this.isHeader=isHeader;
        this.header=header;
    }

    public String getHeader() {
        return this.header;
    }
    private boolean isMore;
    public boolean isMore() {
        return this.isMore;
    }

    /**
     * The only mutable flag here, so a header's isMore can be changed after the row is built
     * without rebuilding it.
     */
    public void setMore(boolean more) {
        isMore = more;
    }
}
