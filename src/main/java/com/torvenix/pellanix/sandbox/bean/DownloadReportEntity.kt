package com.torvenix.pellanix.sandbox.bean

/**
 * 下载上报的结果
 */
class DownloadReportEntity {
    var msg: String? = null
    var status: Int = 0
}
