package com.torvenix.pellanix.usercenter.bean.cashflow

import java.io.Serializable

/**
 * Serializable so it can be passed whole; the nested RefAppListEntity is also
 * Serializable, so a non-null refAppList is carried along.
 */
class CashCouponDetailsBean : Serializable {
    var id = 0
    var relationId = 0 // 实体关联Id
    var type = 0 // 类型（1-满减券 2-梆梆币）
    var remark //	券描述
            : String? = null
    var name //	券名称
            : String? = null
    var voucherNo // 实体券Id（type=2：卡券编码  type=1：优惠券编码）
            : String? = null
    /**
     * Amounts here are in fen (cent units), so 1000 means 10.00 yuan.
     */
    var preferentialAmount = 0 //	优惠金额（type=1满减券有值）分为单位
    var source //	来源（1-后台赠送 2-领取）
            : String? = null
    var useCondition = 0 // 使用条件（0-无限制 1-指定游戏）
    var createTime // 创建时间（领取时间或发放时间）
            : String? = null
    var suitScope // 使用范围（0-无限制  1-指定游戏） 限制可用范围时，refAppList有数据
            = 0
    var suitScene // 	使用场景（0-无限制  1-游戏充值 2-上架游戏购买）
            = 0
    var totalNum // 累计使用次数
            = 0
    var rebateNum // 返利倍数
            = 0
    var requirementAmount // 使用金额限制（单位分）
            = 0
    var instructions //	使用说明
            : String? = null
    var introduce //	使用简介
            : String? = null
    var suitScopeStr // 使用范围-字符串
            : String? = null
    var refAppList: List<RefAppListEntity>? = null
    var faceAmount = 0 //	面值
    var faceAmountStr //	面值 -字符串
            : String? = null
    var expireStr //	过期时间 -字符串
            : String? = null
    var requirementAmountStr //	requirementAmount使用限制金额-字符串
            : String? = null
    var validityStr //	有效期-字符串
            : String? = null
    var validEndTime //	有效期结束时间
            : String? = null
    var validStartTime //	有效期开始时间
            : String? = null
    var validWay = 0 //	有效方式（1-固定日期 2-领取多少天内）
    /**
     * Read together with validWay 2, counting days from the moment of claiming.
     */
    var validDays = 0 //	有效天数
    class RefAppListEntity : Serializable {
        var id = 0
        var voucherId = 0
        var appId = 0
        var remark: String? = null
    }
}
