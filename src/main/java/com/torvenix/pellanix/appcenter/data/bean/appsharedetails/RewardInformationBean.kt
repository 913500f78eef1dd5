/*
 * Bundles reward details: usable coin balance, amount options, share and download counts, maximum
 * amount, comment and ShareRewardBean records.
 */
package com.torvenix.pellanix.appcenter.data.bean.appsharedetails

import com.torvenix.pellanix.download.bean.ShareRewardBean

/**
 *  赏金信息
 */
class RewardInformationBean {

    var userBmdAmount = 0 //用户可用游戏币

    var rewardAmounts: List<RewardAmountsBean>? = null

    var rewardTimes = 0 //悬赏次数（分享总次数）

    var rewardUsers = 0 //应用下载人数

    var maxAmount = 0 //最大激励金额

    var comment: String? = null

    var systemModule: String? = null

    var rewardRecords: MutableList<ShareRewardBean>? = null


    /**
     * Nested entry of rewardAmounts pairing an id with an amount.
     */
    class RewardAmountsBean {
        var id: Int = 0
        var amount: Int = 0
    }
}
