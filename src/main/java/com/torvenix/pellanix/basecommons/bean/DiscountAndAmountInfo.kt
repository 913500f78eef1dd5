/*
 * Serializable holder of a double discount, an integer face-amount sum and an app id.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class DiscountAndAmountInfo : Serializable {

    var discount: Double = 0.toDouble()
    var faceAmountSum: Int = 0
    var appId:Int=0
}
