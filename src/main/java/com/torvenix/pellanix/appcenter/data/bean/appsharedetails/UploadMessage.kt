/*
 * Reports upload progress: first-update flag, remaining bytes, total percent, server and local
 * paths, and a tag.
 */
package com.torvenix.pellanix.appcenter.data.bean.appsharedetails

class UploadMessage {
    var isOnce = false //是否是第一次更新进度
    var currentSize: Long = 0 //本次上传截图还未上传到服务器的字节大小（逐渐减小）
    var progress = 0  //上传总进度百分比
    var objectKey: String? = null //服务器路径
    var localFile: String? = null //本地路径
    var identification: String? = null //标记符
}
