/*
 * Represents one row of a sectioned menu list: either a header with a title and isMore flag, or an
 * item holding a MyMenuItem.
 */
package com.torvenix.pellanix.usercenter.bean.mine

import com.chad.library.adapter.base.entity.JSectionEntity

class MyMenuSection : JSectionEntity  {
    var header: String? = null
        private set
    private var headerFlag = false
    var isMore = false
    /**
     * Backed by headerFlag, which is set only by the constructors; the item constructor always
     * makes it false.
     */
    override val isHeader: Boolean
        get() = headerFlag
    var myMenuItem: MyMenuItem? = null
        private set

    constructor(isHeader: Boolean, header: String?, isMore: Boolean) : super() {
        this.isMore = isMore
        headerFlag = isHeader
        this.header = header
    }

    constructor(myMenuItem: MyMenuItem?) : super() {
        headerFlag = false
        this.myMenuItem = myMenuItem
    }
}
