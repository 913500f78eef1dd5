/*
 * Pairs a numeric id, default 0, with a nullable url string.
 */
package com.torvenix.pellanix.usercenter.bean.useinfo

class DefaultHeadInfo {

    var id: Int = 0
    var url: String? = null
}
