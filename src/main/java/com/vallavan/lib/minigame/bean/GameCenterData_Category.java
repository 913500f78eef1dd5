package com.vallavan.lib.minigame.bean;

import java.io.Serializable;

/** A category entry of a game-centre section (e.g. "分类", "排行"). */
public class GameCenterData_Category implements Serializable {
    private int id;
    private String name;
    private String icon;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
