package com.torvenix.pellanix.basecommons.bean

/**
 * Fields default to 0 or null until filled; the audit states are nullable, so null means absent
 * rather than 0 "not set".
 */
class BmNewUserInfo {
    /*
        * 基本资料
    */
    // 总改昵称期限：null或小于0为无限次，大于0为可否改昵称次数
    var reformStatus = 0

    // 用户ID
    var userId = 0

    // 手机号
    var phone: String? = null

    // 联系方式
    var contact: String? = null

    // 用户名
    var username: String? = null

    // 生日
    var birthday: String? = null

    // 主键
    var id: Long = 0

    // 性别
    var sex: Int = 0

    // 优惠计划
    var discountPlan: Int = 0

    // 昵称
    var nickname: String? = null

    // 头像状态 0 未设置  1 审核中------ 2  已通过   3 未通过
    var avatarAuditState: Int? = null

    // 昵称状态 0 未设置  1 审核中------  2  已通过   3 未通过
    var nicknameAuditState: Int? = null

    /*
        * 账号安全
    */
    // 是否设置登录密码（0：未设置，1已设置）
    var passwordStatus: Int = 0

    // 是否绑定微信（0：未绑定，1：已绑定，2：已过期）
    var wechatStatus: Int = 0

    // 是否绑定QQ（0：未绑定，1：已绑定，2：已过期）
    var qqStatus: Int = 0

    // 是否绑定微博（0：未绑定，1：已绑定，2：已过期）
    var weiboStatus: Int = 0

    // 是否设置用户名（0：未设置，1：已设置）
    var usernameStatus: Int = 0

    // 是否使用产品（0：未使用，1：改昵称，2：改密码，3：改用户名）
    var availableness: Int = 0

    // 限制天数：0：没有限制，时间戳：有限制天数
    var limitDays: Int = 0

    // 实名认证（0：未认证1：已认证2：认证审核中3：认证未通过）
    var realNameAuthentication: Int = 0

    // 审核中的昵称
    var auditingNickname: String? = null

    // 头像
    var avatar: String? = null

    // 审核中的头像
    var auditingAvatar: String? = null
}
