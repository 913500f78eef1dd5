/*
 * Holds a comment author's avatar URL, nickname and VIP level; the level defaults to zero.
 */
package com.torvenix.pellanix.appcenter.data.bean.comment

class UserInfo {
    var headUrl //用户头像
            : String? = null
    var userName //用户昵称
            : String? = null
    var vipLevel  //用户vip等级
            = 0
}
