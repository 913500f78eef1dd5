/*
 * Serializable coupon or voucher offered for an app, holding amounts both as Int and as
 * preformatted strings, issue and remaining counts, claim status and validity rules.
 */
package com.torvenix.pellanix.basecommons.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class AppVoucherEntity : Serializable {
    var id = 0 //应用优惠券ID
    var appId = 0 //应用ID
    var receiveStatus = 0 //领取状态;0-未领取，1-已领取
    var icon: String? = null //优惠券图标
    var type = 0 //优惠券类型；1-应用优惠券，2-平台代金券
    var name: String? = null //优惠券名称
    var faceAmount = 0 //面额
    /**
     * faceAmount and faceAmountStr are stored independently, and nothing here keeps the string in
     * step with the number.
     */
    var faceAmountStr: String? = null
    var requirementAmount = 0 //使用条件金额
    var requirementAmountStr: String? = null
    var terminal //适用终端
            : String? = null
    var validWay //生效方式（有效期方式）; 1.固定时间，2.指定领取后几天有效
            = 0
    var validityStr: String? = null
    var totalNum = 0 //发行总量
    var remainNum = 0 //剩余数量
    var pageNum = 0
    var pageSize = 0
    var suitScope = 0
    var voucherType = 0
    var useCondition = 0 // 1.无门槛，2.满100元可用
    var receiveTermStr // 领取期限 null:"永久可领",
            : String? = null
    var voucherNo: String? = null
}
