/*
 * One rebate tier: the recharge amount text with its daily, weekend and festival rebate-rate
 * texts.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class RechargeRebateGradeEntity(var rechargeAmountText: String?, var dailyRebateRateText: String?, var weekendRebateRateText: String?, var festivalRebateRateText: String?)  :
    Serializable {

}
