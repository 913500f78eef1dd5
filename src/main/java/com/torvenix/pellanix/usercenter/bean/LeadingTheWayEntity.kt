/*
 * Groups a month's VIP level, a multiplier time window and two achievement lists, the accumulated
 * ones and the monthly ones.
 */
package com.torvenix.pellanix.usercenter.bean

class LeadingTheWayEntity {
    var monthStr: String? = null//月份
    var vipLevel = 0// vip等级
    var multipleStartTime: String? = null//  倍剩时间开始：若只有开始没有结束则为半价
    var multipleEndTime //（若开始结束都没有则未开通倍数）
            : String? = null
    //累计成就（左侧菜单）
    var accumulatedAchievement: MutableList<AccumulatedAchievementEntity>? = null
    var monthlyAchievement: MutableList<MonthlyAchievementEntity>? = null

}
