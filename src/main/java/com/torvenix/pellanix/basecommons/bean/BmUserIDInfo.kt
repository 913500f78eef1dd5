package com.torvenix.pellanix.basecommons.bean

/**
 * Status 0 means empty info; realName and idCardNumber may then be null.
 */
class BmUserIDInfo {
    /**
     * @return realName：姓名
     * @return idCardNumber：身份证号
     * @return status：0 实名认证信息为空、 1 实名认证通过、 2 实名认证失败、3实名认证审核中、 4 实名认证失效
     */

    var realName: String? = null
    var idCardNumber: String? = null
    var status: Int = 0
}
