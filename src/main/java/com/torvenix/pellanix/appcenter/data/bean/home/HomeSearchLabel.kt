package com.torvenix.pellanix.appcenter.data.bean.home

class HomeSearchLabel {


    /**
     * createTime : 1528270388000
     * creator : 0
     * id : 1
     * lastModifiedTime : 1528270410000
     * lastModifier : 0
     * name : 养成
     * parentId : 0
     * remark : 123
     * sysFlag : 0
     * tagName : 养成
     */

    var createTime: Long = 0
    var creator: Int = 0
    var id: Int = 0
    var lastModifiedTime: Long = 0
    var lastModifier: Int = 0
    var name: String? = null
    var parentId: Int = 0
    var remark: String? = null
    var sysFlag: Int = 0
    var tagName: String? = null
}
