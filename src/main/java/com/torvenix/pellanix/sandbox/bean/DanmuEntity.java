package com.torvenix.pellanix.sandbox.bean;

import java.io.Serializable;

/** One bullet comment of the danmu strip (DanmuLayout): who says it, what, and whether it stands out. */
public class DanmuEntity implements Serializable {
    public String text;
    public String avatar;
    /** 1: highlighted (blue background); anything else grey. */
    public int highlight;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getHighlight() {
        return highlight;
    }

    public void setHighlight(int highlight) {
        this.highlight = highlight;
    }
}
