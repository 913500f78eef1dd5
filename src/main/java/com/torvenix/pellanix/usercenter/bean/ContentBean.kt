/*
 * Describes an entry with icon, name and jump URL, plus optional children of the same shape that
 * also carry a code.
 */
package com.torvenix.pellanix.usercenter.bean

class ContentBean {
    var icon: String? = null
    var name: String? = null
    var jumpUrl: String? = null
    var childs: MutableList<ChildsBean>? = null

    class ChildsBean {
        var icon: String? = null
        var name: String? = null
        var jumpUrl: String? = null
        var code: String? = null
    }
}
