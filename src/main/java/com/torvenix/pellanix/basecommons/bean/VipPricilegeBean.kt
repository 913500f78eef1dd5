/*
 * Holds VIP privilege data in plain mutable holders: one user-extension record, a list of VIP
 * levels and a list of privilege items, each with its own nested class. Every property starts at 0
 * or null, so an instance exists before any field is set, and readers must handle null for the
 * object and list fields.
 */
package com.torvenix.pellanix.basecommons.bean

/**
 * vip 特权实体类
 */
class VipPricilegeBean {

    var userExtend: UserExtendEntity? = null

    /**
     * Null until assigned, so a missing list is a different state from an empty one.
     */
    var userVipLevels: List<UserVipLevelsEntity>? = null

    var userVipPrivilegeVo: List<UserVipPrivilegeVoEntity>? = null

    /**
     * Nested rather than inner, so it can be created without a VipPricilegeBean instance.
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
        var privilegeIcon: String? = null
        var privilegeName: String? = null
        var smallIcon: String? = null
        var titleColor: String? = null
        var unPrivilegeIcon: String? = null
    }
}
