/*
 * Holds a day count, a title, a jump URL and an optional list of RewardEntity items.
 */
package com.torvenix.pellanix.basecommons.bean

class BmRecurringUserEntity {
    var days: Int = 0
    var jumpUrl: String? = null
    var title: String? = null
    var reward: List<RewardEntity>? = null

}
