package com.torvenix.pellanix.sandbox.bean

/**
 * 下载上报的结果; the first generation's home presenters mark a reply that came back (isRequestSuccess)
 */
class DownloadReportEntity {
    var msg: String? = null
    var status: Int = 0
    var isRequestSuccess: Boolean = false
}
