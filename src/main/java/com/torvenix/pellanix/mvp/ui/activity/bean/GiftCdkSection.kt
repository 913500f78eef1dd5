package com.torvenix.pellanix.mvp.ui.activity.bean

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * One row of the gift code list: a header row carries the header text, a content row a gift code
 * and whether it was copied (flag).
 */
class GiftCdkSection(override val isHeader: Boolean, val header: String?, val cdkItem: GiftCdkItem?) : SectionEntity {
    var flag: Boolean = false
}
