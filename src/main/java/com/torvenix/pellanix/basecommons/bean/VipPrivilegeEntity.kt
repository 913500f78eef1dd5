/*
 * Carries the same VIP privilege data as a mutable holder, plus a constructor flag recording
 * whether the request for that data succeeded. The flag is the only required value and the three
 * data properties start null, so a failed result can be built with isRequestSuccess set to false
 * and nothing else. Its privilege item class has fewer icon fields than the one in
 * VipPricilegeBean.
 */
package com.torvenix.pellanix.basecommons.bean

/**
 * @description 用于记录VipPrivilegeEntity数据是否拿到
 */
class VipPrivilegeEntity(var isRequestSuccess: Boolean) {

    var userExtend: UserExtendEntity? = null

    var userVipLevels: List<UserVipLevelsEntity>? = null

    var userVipPrivilegeVo: List<UserVipPrivilegeVoEntity>? = null

    /**
     * Numeric fields default to 0, so an unset value reads the same as a real zero.
     */
    class UserExtendEntity {
        var bmbAmount = 0
        var bmbAmountStr: String? = null
        var bmbCardNum = 0
        var createTime: String? = null
        var freeze = 0
        var totalRecharge = 0
        var totalRechargeStr: String? = null
        var userId = 0
        var vipValue = 0
        var voucherNum = 0
    }

    class UserVipLevelsEntity {
        var id = 0
        var level = 0
        var name: String? = null
        var neededAmount = 0
        var neededAmountStr: String? = null
        var remark: String? = null
    }

    class UserVipPrivilegeVoEntity {
        var code: String? = null
        var createTime: String? = null
        var currentLevel = 0
        var desc: String? = null
        var detailsImage: String? = null
        var functionFlag = 0
        var icon: String? = null
        var id = 0
        var introduce: String? = null
        var jumpUrl: String? = null
        var lastModifiedTime: String? = null
        var level = 0
        var order = 0
        var permissionMark = 0
        var privilegeName: String? = null
        var smallIcon: String? = null
        var titleColor: String? = null
    }
}
