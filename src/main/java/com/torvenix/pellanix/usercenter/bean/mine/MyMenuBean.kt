/*
 * Holds a status code and a two-level menu in which each top-level entry may list child entries.
 */
package com.torvenix.pellanix.usercenter.bean.mine

class MyMenuBean {

    var status: Int = 0
    var content: List<ContentBean>? = null

    class ContentBean {

        var name: String? = null
        var icon: String? = null
        var jumpUrl: String? = null
        var childs: List<ChildsBean>? = null

        /**
         * Unlike its parent entry, a child entry also carries a code.
         */
        class ChildsBean {

            var name: String? = null
            var icon: String? = null
            var code: String? = null
            var jumpUrl: String? = null
        }
    }
}
