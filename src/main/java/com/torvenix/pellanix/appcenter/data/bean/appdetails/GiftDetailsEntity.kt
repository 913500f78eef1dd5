/*
 * Holds the details of one gift offer as mutable properties: the offer itself in a nested bag
 * object, per-child-user code lists, application records with their prompts, and status numbers
 * with display strings. Every property starts as 0, false or null, so readers must treat a null
 * list or object as absent rather than empty. Every class declared in this file implements
 * Serializable, nested up to two levels deep.
 */
package com.torvenix.pellanix.appcenter.data.bean.appdetails

import com.torvenix.pellanix.appcenter.data.bean.cashflow.ChildUsersBean

import java.io.Serializable

/**
 * Implements Serializable so it can travel in an Intent or Bundle; the nested types here
 * implement it as well.
 */
class GiftDetailsEntity : Serializable {
    var applicationAvailableState: Int = 0
    var applicationRecordList: List<ApplicationRecordListEntity>? = null
    /**
     * This top-level cdk sits beside the per-child codes in childUserCdkList, and nothing here
     * ties the two together.
     */
    var cdk: String? = null
    var receiveState: Int = 0
    var giftBag: GiftBagEntity? = null
    var requireStr: String? = null
    var userVipLevel: Int = 0
    var appExclusiveChildUsers: List<ChildUsersBean>? = null
    var isReceive: Boolean = false
    var childUserCdkList: List<ChildUserCdkListEntity>? = null
    var validityStr: String? = null

    class GiftBagEntity : Serializable {
        var restrictionVipLevel: Int = 0
        var appId: Int = 0
        /**
         * price is the only Long in the bag, while rechargeAmount and the other numbers are Int.
         */
        var price: Long = 0
        var remark: String? = null
        var bagForm: Int = 0
        var remainNum: Int = 0
        var introduction: String? = null
        var name: String? = null
        var goodsId: Int = 0
        var rechargeAmount: Int = 0
        var type: Int = 0
        var id: Int = 0
    }

    class ApplicationRecordListEntity : Serializable {
        var childUserId: Int = 0
        var childUserNick: String? = null
        var promptingList: List<PromptingListEntity>? = null

        class PromptingListEntity : Serializable {
            var cdk: String? = null
            var promptingStr: String? = null
            var id: Int = 0
            var type: Int = 0
            var createTime: String? = null
        }
    }

    class ChildUserCdkListEntity : Serializable {
        var childUserId: Int = 0
        var nickname: String? = null
        var cdkList: List<CdkListEntity>? = null

        class CdkListEntity : Serializable {
            var cdk: String? = null
            var createTime: String? = null
        }
    }
}
