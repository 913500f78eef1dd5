package com.torvenix.pellanix.usercenter.bean.cashflow

/**
 * Card data as plain mutable fields; every field is nullable or zero until filled, so readers must
 * handle null strings and 0 counts.
 */
class BmCardBean  {

    var balance //余额
            : String? = null
    var buttonShowFlag = 0
    var cardNo: String? = null // 卡号
    var faceValue: String? = null //面值
    var icon: String? = null
    var instructions: String? = null
    /**
     * Holds selection state on the bean itself, so reusing one instance across lists shares that
     * selection.
     */
    var isCheck = false
    var isNewCard = false
    var purchaseTime: String? = null// 购买时间
    var rebateAmount //返利金额
            : String? = null
    var rebateNum = 0 // 游戏返利倍数
    var id // id
            : String? = null
    var relationId // 卡购买关联Id数
            : String? = null
    var suitProduct = 0
    /**
     * Codes 0, 1 and 2 follow the comment; any other value has no meaning given here.
     */
    var suitScene // 使用场景（0-无限制  1-游戏充值 2-上架游戏购买）
            = 0
    var suitScope // 使用范围（0-无限制  1-指定游戏）
            = 0
    var totalNum // 累计使用次数
            = 0
    var value // 价值
            : String? = null

    var faceValueStr // 面值-字符串
            : String? = null
    var rebateAmountStr // 返利金额-字符串
            : String? = null
    var rebateStr //返利倍数，名复合串
            : String? = null
    var balanceStr //余额-字符串
            : String? = null
    var vipName // 会员名称
            : String? = null
    var vipId // 会员Id
            : String? = null
    var introduce //	使用介绍
            : String? = null
    var suitScopeStr // 使用范围
            : String? = null
    /**
     * 分组类型（1-未使用  2-已使用）
     */
    var sourceGroupType = 0
    /**
     * 渠道类型名称
     */
    var sourceGroupName: String? = null

    var actualAmount: String? = null//实际抵扣金额
}
