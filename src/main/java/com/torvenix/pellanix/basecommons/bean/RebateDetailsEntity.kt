/*
 * Serializable bean for a game's recharge rebate: how it is gained, festival and weekend flags,
 * rule texts and tiered rates.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class RebateDetailsEntity : Serializable {


var containFestivalRebateFlag: Int = 0

var containWeekendRebateFlag: Int = 0

var gainWay: Int = 0

var gainWayStr: String? = null

var gameActivityId: Int = 0

var rechargeRebateGrade: List<RechargeRebateGradeEntity>? = null

var rechargeRebateText: String? = null

var rechargeRuleText: String? = null

var state: Int = 0

}
