/*
 * Groups the unread count, reminder text, ChildUsersBean list and AppExclusivesBean voucher list
 * together.
 */
package com.torvenix.pellanix.appcenter.data.bean.cashflow

/**
 *  我的-代金券列表
 */
class GameVouchersBean {


    var unreadNum:Int = 0

    /**
     * 代金券的提醒信息
     */
    var activityContent:String? = null

    var appExclusiveChildUsers:List<ChildUsersBean>? = null

    var appExclusives:List<AppExclusivesBean>? = null

}
