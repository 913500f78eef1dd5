package com.torvenix.pellanix.sandbox.bean

/**
 * 分享信息: the link a shared game or archive opens, its title, text and thumbnail.
 */
class BmShareInfoBean {
    var linkUrl: String = ""
    var title: String = ""
    var content: String = ""
    var icon: String? = null
}
