/*
 * Row model for a sectioned list: a row is either a header carrying a title, an icon and an
 * underline flag, or an item wrapping a GiftBagEntity, and isHeader() is what the adapter checks
 * to tell them apart.
 */
package com.torvenix.pellanix.appcenter.data.bean.gift;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity;

public class GiftReceiveSection extends JSectionEntity{

    public boolean isHeader;
    public String header;
    public String icon;
    public boolean showUnderLine;

    public GiftBagEntity getGiftBagEntity() {
        return giftBagEntity;
    }

    public GiftBagEntity giftBagEntity;

    /**
     * Item rows keep isHeader false and leave header and icon null.
     */
    public GiftReceiveSection(GiftBagEntity giftBagEntity) {
        this.giftBagEntity = giftBagEntity;
    }
    /**
     * Header rows leave giftBagEntity null, and showUnderLine starts false until setShowUnderLine
     * is called.
     */
    public GiftReceiveSection(boolean isHeader, String header, String icon) {
        this.icon = icon;
        this.isHeader = isHeader;
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * 是否显示分割线
     */
    public void setShowUnderLine(boolean showUnderLine) {
        this.showUnderLine = showUnderLine;
    }

    public boolean isShowUnderLine() {
        return showUnderLine;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
