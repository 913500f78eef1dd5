/*
 * Holds one coupon's data in mutable properties that default to null or 0. Coded numbers such as
 * suitScope, suitScene and validWay carry the meanings noted beside them. Nested RefAppListEntity
 * rows list the apps tied to a coupon. Unlike CashCouponDetailsBean, neither class is
 * Serializable.
 */
package com.torvenix.pellanix.usercenter.bean.cashflow

class CashCouponBean {

    /**
     * 是否可叠加(0-否 1-是)
     */
    var combinationPay = 0
    /**
     * 过期时间
     */
    var expireStr: String? = null
    /**
     * 面值
     */
    var faceAmount: Long? = null
    /**
     * 面值-字符串
     */
    var faceAmountStr: String? = null
    var icon: String? = null
    var newIcon: String? = null
    /**
     * id
     */
    var id = 0
    /**
     * 使用限制内容(满100元可使用)
     */
    var limitUseContent: String? = null
    var name: String? = null
    /**
     * 优惠金额
     */
    var preferentialAmount = 0
    var validityStr: String? = null
    /**
     *  领取条件（1-必须绑定会员 2-开通会员后自动领取 3-参与注册才可领取）
     */
    var receiveCondition = 0
    /**
     * 使用范围（0-无限制  1-指定游戏）
     * 限制可用范围时，refAppList有数据
     */
    var suitScope = 0
    /**
     * 使用场景（0-无限制  1-游戏充值 2-上架游戏购买）
     */
    var suitScene = 0
    /**
     * 关联记录Id
     */
    var relationId = 0
    /**
     * 类型
     */
    var type = 0
    /**
     * 限制可用范围时，refAppList有数据
     */
    var refAppList: List<RefAppListEntity>? = null
    /**
     * This text form is separate from the numeric suitScope, and nothing here keeps the two in
     * step.
     */
    var suitScopeStr // 使用范围
            : String? = null
    var requirementAmountContent // 使用限制，满XX元可使用
            : String? = null
    var requirementAmountStr // （满XX元可使用）金额，字符串-需拼接满元
            : String? = null
    /**
     * Start and end times are stored as strings, so this class does no date parsing or ordering
     * check.
     */
    var validEndTime //有效期结束时间
            : String? = null
    var validStartTime //有效期开始时间
            : String? = null
    var validWay // 有效方式（0-无限制  1-固定日期 2-领取多少天内）
            = 0

    /**
     * Each row pairs a voucherId with an appId; nothing here checks voucherId against the outer
     * id.
     */
    class RefAppListEntity {
        var appId = 0
        var id = 0
        var remark: String? = null
        var voucherId = 0
    }
}
