package com.torvenix.pellanix.appcenter.data.bean.cashflow

/**
 *  我的-代金券列表
 */
class AppExclusivesBean {


    /**
     * Zero until set; unrelated to the receiveCondition or status codes below.
     */
    var id = 0
    /**
     * 代券的名称 */
    var name: String? = null

    /**
     * 代券的图标地址 */
    var icon: String? = null

    /**
     * 代金券的使用限制*/
    var receiveConditionStr: String? = null

    /**
     * 代金券受益范围*/
    var suitScopeStr: String? = null

    /**
     * 代金券的有效期*/
    var validityStr: String? = null

    /**
     * 代金券的简介说明*/
    var receiveTermStr: String? = null

    /**
     * 可领取的数量*/
    var canReceiveNum = 0

    /**
     * 已领取的数量*/
    var userReceiveNum = 0

    /**
     * 领取条件
     * 0-所有 ；1-指定用户；2-阶梯充值用户'; 98-活动-免费领取；99-活动-买赠 10-游戏 20-下载用户 30-零花钱 31-游戏币 40-充值完成后，赠送的代金券
     */
    var receiveCondition = 0

    /**
     * 阅读状态 0：显示红点 1：隐藏红点
     */
    var readStatus = 0

    /**
     * 领取状态  0、免费领取的时候显示这个状态
     */
    var receiveStatus = 0

}
