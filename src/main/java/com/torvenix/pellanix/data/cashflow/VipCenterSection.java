/*
 * Wraps one row of a sectioned list. The row is either a header with a title and a more-flag, or
 * an item holding a VipPricilegeBean.UserVipPrivilegeVoEntity. The constructor chosen fixes which
 * kind it is, since isHeader has no setter.
 */
package com.torvenix.pellanix.data.cashflow;
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class VipCenterSection extends JSectionEntity {

    private String header;
    private VipPricilegeBean.UserVipPrivilegeVoEntity entity;
    private boolean isHeader;
    private boolean isMore;

    public VipCenterSection(boolean isHeader, String header, boolean isMore) {
        this.isMore = isMore;
        this.header = header;
        this.isHeader = isHeader;
    }

    /**
     * The item constructor leaves isHeader false, header null and isMore false, so the row reports
     * itself as an item.
     */
    public VipCenterSection(VipPricilegeBean.UserVipPrivilegeVoEntity entity) {
        this.entity = entity;
    }


    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public String getHeader() {
        return this.header;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public VipPricilegeBean.UserVipPrivilegeVoEntity getEntity() {
        return entity;
    }
}
