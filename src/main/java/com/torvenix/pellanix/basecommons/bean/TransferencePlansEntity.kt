/*
 * Serializable holder for one transfer tier: rebate texts, target recharge amount, out-transfer
 * deadline and whether an out transfer is in progress.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class TransferencePlansEntity : Serializable {

    var name: String? = null //档次名称
    var inRebateRateStr: String? = null //转入返利率文案
    var outRebateRateStr: String? = null //转出返利率文案
    var outTotalRechargeAmount: Int = 0 //转出总充值金额(目标档次金额)

    var endTime: String? = null //转出截至时间
    var endTimeStr: String? = null //转出截至时间文本
    var isOutTransference: Boolean = false //有无进行中的转出任务
    var returnIncomeStr: String? = null //预计返利收益文案
}
