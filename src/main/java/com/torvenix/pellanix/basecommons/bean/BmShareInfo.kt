/*
 * Plain holder for shared content: title, text, icon, link, target and an integer type.
 */
package com.torvenix.pellanix.basecommons.bean

/**
 * 分享内容
 */
class BmShareInfo {
    var title: String? = null
    var content: String? = null
    var icon: String? = null
    var linkUrl: String? = null
    var target: String? = null
    var type: Int = 0
}
