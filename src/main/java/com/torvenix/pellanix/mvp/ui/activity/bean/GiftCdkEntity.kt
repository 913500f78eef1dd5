/*
 * Holds a completion date and the gift code items rewarded for it; both start null.
 */
package com.torvenix.pellanix.mvp.ui.activity.bean

class GiftCdkEntity {

    /**
     * 完成日期
     */
    var completeDate: String? = null

    /**
     * 奖励的礼包码列表
     */
    var reward: List<GiftCdkItem>? = null

}
