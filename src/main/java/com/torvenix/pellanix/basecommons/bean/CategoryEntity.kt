/*
 * Serializable category with an id, a name, a corner image and nullable QQ group and service
 * contacts.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class CategoryEntity : Serializable {
    var id = 0
    var name: String? = null
    var cornerMarkUrl //边角图片
            : String? = null

    var playerQqGroup // qq群号
            : String? = null

    var playerQqGroupKey // qq群key
            : String? = null

    var customerServiceQq // 客服QQ
            : String? = null

    /**
     * Held as a String, so compare with "1" or "2", not with integers.
     */
    var customerQqType // 客服QQ类型  1 QQ群，2 QQ好友
            : String? = null

    var customerQqUrl // 客服QQ类型URL
            : String? = null
}
