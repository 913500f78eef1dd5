/*
 * Pairs an Int limit state, default 0, with nullable limit text.
 */
package com.torvenix.pellanix.usercenter.bean.useinfo

class UserInfoModifyLimitEntity {
    var limitState: Int = 0
    var limitContent: String? = null
}
