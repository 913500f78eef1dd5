/*
 * Represents one row of a sectioned list adapter: either a header carrying a title and an icon, or
 * an item wrapping a GiftBagEntity.
 */
package com.torvenix.pellanix.data.model.gift;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity;

public class GiftReceiveSection extends JSectionEntity {

    private boolean isHeader;
    private String header;
    private GiftBagEntity giftBagEntity;
    private String icon;
    private boolean showUnderLine;

    public String getHeader() {
        return header;
    }

    public GiftBagEntity getGiftBagEntity() {
        return giftBagEntity;
    }

    /**
     * A caller may pass false here, which gives a row that has header text and an icon but no gift
     * bag.
     */
    public GiftReceiveSection(boolean isHeader, String header, String icon) {
        this.icon = icon;
        this.isHeader = isHeader;
        this.header = header;
    }

    /**
     * Item constructor: isHeader stays false and header and icon stay null, so isHeader() reports
     * this as a normal row.
     */
    public GiftReceiveSection(GiftBagEntity giftBagEntity) {
        this.giftBagEntity = giftBagEntity;
    }

    /**
     * Answers from the field set by the constructor, so the row type is fixed once the row is
     * built; no setter changes it.
     */
    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isShowUnderLine() {
        return showUnderLine;
    }

    public void setShowUnderLine(boolean showUnderLine) {
        this.showUnderLine = showUnderLine;
    }
}
