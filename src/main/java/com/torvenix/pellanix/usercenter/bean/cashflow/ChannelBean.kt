/*
 * A Serializable channel record whose four fields are all nullable strings.
 */
package com.torvenix.pellanix.usercenter.bean.cashflow

import java.io.Serializable

class ChannelBean : Serializable {
    var id: String? = null
    var name: String? = null
    var code: String? = null
    var switchFlag: String? = null
}
