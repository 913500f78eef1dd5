package com.torvenix.braroria.bean;

import java.io.Serializable;

/**
 * A game found by name when linking a video to a game.
 */
public class GVSearchResultBean implements Serializable {
    public int id;
    public String name;
    public String icon;
    public String jump_rule;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getJump_rule() {
        return jump_rule;
    }
}
