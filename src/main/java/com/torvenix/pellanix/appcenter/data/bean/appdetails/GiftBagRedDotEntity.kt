/*
 * Red-dot state, 0 by default, with an optional code; Serializable so it can sit inside
 * GameGiftEntity.
 */
package com.torvenix.pellanix.appcenter.data.bean.appdetails

import java.io.Serializable

class GiftBagRedDotEntity : Serializable {
    /**
     * 是否有小红点
     */
    var state = 0
    var code: String? = null
}
