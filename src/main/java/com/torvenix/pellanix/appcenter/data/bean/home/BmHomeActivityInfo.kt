/*
 * Status code, message and content flag for a home activity response.
 */
package com.torvenix.pellanix.appcenter.data.bean.home

class BmHomeActivityInfo {

    var status = 0
    var msg: String? = null
    var isContent:Boolean = false
}
