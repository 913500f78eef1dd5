/*
 * Pairs a gift bag with its CDK and a display flag.
 */
package com.torvenix.pellanix.appcenter.data.bean.appdetails

import com.torvenix.pellanix.basecommons.bean.GiftBagEntity

import java.io.Serializable

class GiftBagVoListEntity : Serializable {
    var cdk: String? = null
    var giftBag: GiftBagEntity? = null
    /**
     * Kotlin names the accessors isShow() and setShow(), which matters to reflection-based
     * mappers; it starts false.
     */
    var isShow = false
}
