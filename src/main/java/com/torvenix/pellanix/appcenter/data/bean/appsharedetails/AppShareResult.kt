/*
 * Holds one app share response: appId, packageName, status, success flag and message.
 */
package com.torvenix.pellanix.appcenter.data.bean.appsharedetails

/**
 * description: App分享返回的结果
 */
class AppShareResult() {

    var appId: Int = 0
    var packageName: String? = null
    var status: Long = 0
    var isRequestSuccess: Boolean = false
    var msg: String? = null


}
