/*
 * Holds one rebate record split into four optional nested parts: the rebate application, the app,
 * a child user and app details. Each part is its own mutable class with no logic, and its
 * properties start as null, 0 or false. Callers must therefore null-check every part, and they
 * cannot tell an unset number from a real zero.
 */
package com.torvenix.pellanix.welfarecenter.bean

class RebateRecordGameInfosBean {

    var rebateApplication: RebateApplicationBean? = null

    var app: AppBean? = null
    var childUserInfo: ChildUserInfoBean? = null
    var appDetail: AppDetailBean? = null

    class RebateApplicationBean {
        var userId = 0
        var gameId = 0
        var childUserId = 0
        var gameRoleId: String? = null
        var gameRoleName: String? = null
        var gameServiceName: String? = null
        var contact: String? = null
        /**
         * Starts false, so an instance that is never filled in reads as not requiring contact.
         */
        var isContactRequired = false
        var rebateAmount = 0
        var rechargeAmount = 0
        var status = 0
        var id = 0
        var rebateDate: String? = null
        var cancelReason: String? = null
        var propReward: String? = null
    }

    class AppBean {
        var pageSize = 0
        var pageNum = 0
        var id = 0
        var companyId = 0
        var name: String? = null
        var icon: String? = null
        var state = 0
        var taurusGameId = 0
        var imei: String? = null
        var terminal: String? = null
    }

    class ChildUserInfoBean {
        var childUserId = 0
        var nickname: String? = null
    }

    /**
     * AppBean and AppDetailBean each declare their own pageSize, pageNum, imei and terminal
     * fields, and nothing keeps the two copies in step.
     */
    class AppDetailBean {
        var pageSize = 0
        var pageNum = 0
        var needRoleId = 0
        var existRechargeRebated = 0
        var rechargeRebateAmount = 0
        var imei: String? = null
        var terminal: String? = null
    }
}
