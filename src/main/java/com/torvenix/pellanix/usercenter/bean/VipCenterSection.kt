/*
 * One row of the VIP center list for a sectioned adapter. It is either a header with a title and a
 * "more" flag, or a privilege item. Every constructor routes through the one-argument constructor,
 * so isHeader is assigned exactly once.
 */
package com.torvenix.pellanix.usercenter.bean

import com.chad.library.adapter.base.entity.SectionEntity
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean

class VipCenterSection : SectionEntity {
    var entity: VipPricilegeBean.UserVipPrivilegeVoEntity? = null
    override val isHeader: Boolean
    var isMore = false
    var header: String? = null

    constructor(isHeader: Boolean) {
        this.isHeader = isHeader
    }
    constructor(
        isHeader: Boolean,
        header: String?,
        isMore: Boolean
    ) : this(isHeader) {
        this.isMore = isMore
        this.header = header
    }

    /**
     * Item rows are always built as non-headers, with header left null and isMore left false.
     */
    constructor(entity: VipPricilegeBean.UserVipPrivilegeVoEntity?) : this(false) {
        this.entity = entity
    }
}
