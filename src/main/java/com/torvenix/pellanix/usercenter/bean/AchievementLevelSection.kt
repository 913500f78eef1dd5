/*
 * Wraps either a section header or one AchievementTaskLevelBean item for a sectioned list adapter;
 * the entity constructor always sets isHeader false and leaves header null.
 */
package com.torvenix.pellanix.usercenter.bean

import com.chad.library.adapter.base.entity.SectionEntity

class AchievementLevelSection(override val isHeader: Boolean) : SectionEntity {
    var header: String? = null
        private set
    var isMore = false
    var entity: AchievementTaskLevelBean? = null

    /**
     * Header rows carry a title and an isMore flag but no entity.
     */
    constructor(isHeader: Boolean, header: String?, isMore: Boolean) : this(isHeader) {
        this.isMore = isMore
        this.header = header
    }

    constructor(entity: AchievementTaskLevelBean?) : this(false) {
        this.entity = entity
    }
}
