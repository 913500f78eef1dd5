package com.galrenex.leto.game.base.bean;

import java.io.Serializable;

/**
 * Where a game was launched from in the game centre: the game centre id, the section (compact
 * style and section id) and the position in it. Carried with each launch for its report.
 */
public class GameExtendInfo implements Serializable {
    private int gc_id;
    private int compact;
    private int compact_id;
    private int position;

    public GameExtendInfo() {
    }

    public GameExtendInfo(int compact, int compact_id, int position, int gc_id) {
        this.compact = compact;
        this.compact_id = compact_id;
        this.position = position;
        this.gc_id = gc_id;
    }

    public int getGc_id() {
        return gc_id;
    }

    public void setGc_id(int gc_id) {
        this.gc_id = gc_id;
    }

    public int getCompact() {
        return compact;
    }

    public void setCompact(int compact) {
        this.compact = compact;
    }

    public int getCompact_id() {
        return compact_id;
    }

    public void setCompact_id(int compact_id) {
        this.compact_id = compact_id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** Copies the values of another info; null leaves this one as it is. */
    public void setGameExtendInfo(GameExtendInfo other) {
        if (other == null) return;
        this.gc_id = other.gc_id;
        this.compact = other.compact;
        this.compact_id = other.compact_id;
        this.position = other.position;
    }
}
