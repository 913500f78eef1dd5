/*
 * Bundles a user's VIP level and exclusive-gift permission with the day's claim order and the VIP
 * gift bags; both lists stay null until set.
 */
package com.torvenix.pellanix.appcenter.data.bean.appdetails

import com.torvenix.pellanix.appcenter.data.bean.cashflow.ChildUsersBean
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity

/**
 * 用户vip等级以及已领取的游戏礼包id
 */
class AppVipGiftEntity {
    var userVipLevel = 0 // 用户vip等级
    var receive = 0 //用户有会员专属礼包领取权限
    var appExclusiveChildUsers: List<ChildUsersBean>? = null //vip用户当日领取顺位信息
    var vipGiftBagVoList: List<GiftBagEntity>? = null
}
