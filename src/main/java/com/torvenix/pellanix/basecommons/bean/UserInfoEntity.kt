/*
 * Serializable user profile holding id, user and nick names, avatar and creation time.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

//用户信息
class UserInfoEntity : Serializable {
    var userId: Long = 0
    var username: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var createTime: String? = null
}
