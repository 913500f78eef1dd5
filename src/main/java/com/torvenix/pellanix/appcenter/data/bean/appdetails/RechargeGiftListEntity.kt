/*
 * Mirrors GiftDetailsEntity in shape but flattens it: each child user carries one cdk instead of a
 * list, and each application record holds its prompt fields directly instead of a nested prompting
 * list. It has no top-level cdk, VIP level or exclusive child users. All classes implement
 * Serializable, and every property defaults to 0, false or null.
 */
package com.torvenix.pellanix.appcenter.data.bean.appdetails

import java.io.Serializable

/**
 * Serializable for passing between screens; nested classes are serializable as well.
 */
class RechargeGiftListEntity : Serializable {
    var applicationAvailableState: Int = 0
    var applicationRecordList: List<ApplicationRecordListEntity>? = null
    var receiveState: Int = 0
    var giftBag: GiftBagEntity? = null
    var isReceive: Boolean = false
    var childUserCdkList: List<ChildUserCdkListEntity>? = null
    var requireStr: String? = null
    var validityStr: String? = null

    class ChildUserCdkListEntity : Serializable {
        var childUserId: Int = 0
        var nickname: String? = null
        var cdk: String? = null
    }

    class ApplicationRecordListEntity : Serializable {
        var promptingStr: String? = null
        var id: Int = 0
        var type: Int = 0
        var cdk: String? = null
        var childUserNick: String? = null
        var childUserId: Int = 0
    }

    class GiftBagEntity : Serializable {
        var holidayLabel: String? = null
        var remark: String? = null
        /**
         * The recharge validity window is kept as two strings, and nothing here parses them or
         * checks that the start comes before the end.
         */
        var validRechargeEndTime: String? = null
        var bagForm: Int = 0
        var introduction: String? = null
        var appId: Int = 0
        var validRechargeStartTime: String? = null
        var name: String? = null
        var totalNum: Int = 0
        var rechargeAmount: Int = 0
        var type: Int = 0
        var id: Int = 0
        var remainNum: Int = 0
    }
}
