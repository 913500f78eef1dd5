/*
 * Holds one entry of the message list as mutable properties; strings default to null and numbers
 * to 0, so readers must treat both as unset.
 */
package com.torvenix.pellanix.appcenter.data.bean

/**
 * 消息列表数据实体
 */
class NoticeDetails {
    var id = 0
    var pushTime: String? = null
    var btnFlag = 0
    var btnUrl: String? = null
    var title: String? = null
    var introduction: String? = null
    var imgUrl: String? = null
    var content: String? = null
    var btnName: String? = null
    var type = 0
    var dataId = 0
    var jumpRule: String? = null
    var middleTitle: String? = null
}
