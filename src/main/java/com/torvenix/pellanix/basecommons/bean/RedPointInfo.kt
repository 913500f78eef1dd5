package com.torvenix.pellanix.basecommons.bean

/**
 * desc   : 功能标识红点 info信息
 */
class RedPointInfo {
    var id = 0

    /**
     * 是否已读 0：未读， 1：已读
     */
    var readStatus = 0

    /**
     * 功能标识唯一标识
     */
    var code: String? = null
    /**
     * Child entries carry their own readStatus, separate from the parent's.
     */
    var childFunction: List<ChildFunctionBean>? = null

    class ChildFunctionBean {
        /**
         * 是否已读 0：未读， 1：已读
         */
        var readStatus = 0

        /**
         * 功能标识唯一标识
         */
        var code: String? = null
    }
}
