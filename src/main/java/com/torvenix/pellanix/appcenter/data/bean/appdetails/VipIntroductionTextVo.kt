/*
 * Holds four optional text columns, each null until set, declared in a different order from their
 * numbering.
 */
package com.torvenix.pellanix.appcenter.data.bean.appdetails

class VipIntroductionTextVo {
    var columnThree: String? = null
    var columnTwo: String? = null
    var columnFour: String? = null
    var columnOne: String? = null
}
