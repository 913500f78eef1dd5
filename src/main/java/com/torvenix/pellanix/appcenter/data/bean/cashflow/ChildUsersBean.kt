/*
 * Serializable child user entry holding a name, an id and a boolean flag.
 */
package com.torvenix.pellanix.appcenter.data.bean.cashflow

import java.io.Serializable

/**
 *  我的-代金券列表
 */
class ChildUsersBean : Serializable {


    /**
     * 子用户的名称
     */
    var childUserName: String? = null

    var flag = false

    var childUserId = 0
}
