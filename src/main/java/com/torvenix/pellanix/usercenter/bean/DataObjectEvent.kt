/*
 * Carries the outcome of one account operation: a status code, a message, and a type taken from
 * the constants below, so a receiver can tell which request the result belongs to.
 */
package com.torvenix.pellanix.usercenter.bean

class DataObjectEvent(
    var status: Int,
    var msg: String,
    var type: Int
) {
    /**
     * The codes run from 1 to 13 with no gaps; the constructor does not check that type is one of
     * them.
     */
    companion object {
        const val TYPE_GET_CODE = 1//获取验证码
        const val TYPE_CHECK_CODE = 2//校验验证码
        const val TYPE_REGISTER = 3//用户注册
        const val TYPE_CHECK_ISEXIST = 4//验证手机号是否被注册过
        const val TYPE_UPDATE_PASSWORD = 5//修改密码
        const val TYPE_RESET_PASSWORD = 6//重置密码
        const val TYPE_UPDATE_USERNAME = 7//修改昵称
        const val TYPE_UPDATE_TEL = 8//修改手机号
        const val TYPE_UPDATE_EMAIL = 9//修改邮箱
        const val TYPE_LOGOUT = 10//退出登录
        const val TYPE_SET_PASSWORD = 11//设置密码
        const val TYPE_BIND_PHONE = 12//绑定手机号
        const val TYPE_UNBIND_PHONE = 13//解绑手机号
    }
}
