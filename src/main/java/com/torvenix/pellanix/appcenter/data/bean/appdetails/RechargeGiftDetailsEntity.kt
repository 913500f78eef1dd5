/*
 * Pairs a receive flag with a flat list that gives each child user a single code, and neither
 * class is Serializable.
 */
package com.torvenix.pellanix.appcenter.data.bean.appdetails

class RechargeGiftDetailsEntity {
    var isReceive: Boolean = false
    var childUserCdkList: List<ChildUserCdkListEntity>? = null

    class ChildUserCdkListEntity {
        var nickname: String? = null
        var cdk: String? = null
        var childUserId: Int = 0
    }
}
