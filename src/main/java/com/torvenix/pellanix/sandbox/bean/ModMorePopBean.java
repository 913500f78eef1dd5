package com.torvenix.pellanix.sandbox.bean;

/**
 * A row of the mod tab's more-menu popup (ModPopupAdapter): its icon, its word, the word's colour
 * and whether a red dot marks an update.
 */
public class ModMorePopBean {
    private final int imgId;
    private final String name;
    private final int textColor;

    public ModMorePopBean(int imgId, String name, int textColor) {
        this.imgId = imgId;
        this.name = name;
        this.textColor = textColor;
    }

    public ModMorePopBean(int imgId, String name) {
        this(imgId, name, 0xFF333333);
    }

    public int getImgId() {
        return imgId;
    }

    public String getName() {
        return name;
    }

    public int getTextColor() {
        return textColor;
    }

    /** No row the mod tab builds marks an update. */
    public boolean isUpdate() {
        return false;
    }
}
