/*
 * One record whose ids and amount are Ints defaulting to 0, with time, flag and name as nullable
 * strings.
 */
package com.torvenix.pellanix.usercenter.bean.useinfo

class SyvimexBeanRecordInfo {

    var createTime: String? = null
    var id: Int = 0
    var transFlag: String? = null
    var amount: Int = 0
    var userId: Int = 0
    var transName: String? = null
}
