/*
 * Wraps one row of a sectioned list in one of two shapes. A header row is built from a title and a
 * more-flag. An item row holds a MonthlyAchievementEntity. Which constructor was called fixes the
 * shape for good, since isHeader has no setter.
 */
package com.torvenix.pellanix.data.cashflow;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.torvenix.pellanix.data.model.achievement.MonthlyAchievementEntity;

public class AchievementPrivilegeSection extends JSectionEntity {

    private String header;
    private MonthlyAchievementEntity entity;
    private boolean isHeader;
    private boolean isMore;

    public AchievementPrivilegeSection(boolean isHeader, String header, boolean isMore) {
        this.isMore = isMore;
        this.header = header;
        this.isHeader = isHeader;
    }

    /**
     * The item constructor leaves isHeader false, so the row reports itself as an item, while
     * header stays null and isMore stays false.
     */
    public AchievementPrivilegeSection(MonthlyAchievementEntity entity) {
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

    public MonthlyAchievementEntity getEntity() {
        return entity;
    }
}
