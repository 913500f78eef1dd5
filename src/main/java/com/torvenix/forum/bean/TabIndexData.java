package com.torvenix.forum.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The forum home's tab configuration (bbs_four/tabs_data): the four tab names in order and the
 * tab to open first (location_id, a tab index).
 */
public class TabIndexData implements Serializable {
    private TabData data;

    public TabData getData() {
        return data;
    }

    public static class TabData implements Serializable {
        private List<TabItem> list;
        private String location_id;

        public List<TabItem> getList() {
            return list;
        }

        public String getLocation_id() {
            return location_id;
        }
    }

    public static class TabItem implements Serializable {
        private String tab_name;

        public String getTab_name() {
            return tab_name;
        }
    }
}
