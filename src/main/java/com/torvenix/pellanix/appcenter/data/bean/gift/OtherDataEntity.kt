/*
 * A serializable holder for extra data that carries only the gift bag total.
 */
package com.torvenix.pellanix.appcenter.data.bean.gift

import java.io.Serializable

class OtherDataEntity : Serializable {
    var giftBagTotal = 0  //礼包数量
}
