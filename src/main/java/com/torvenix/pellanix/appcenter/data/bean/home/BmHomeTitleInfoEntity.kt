/*
 * Describes a home template's title block: module and data-set ids, display count, sort flags, and
 * nested DataBean entries that each carry left, middle and right titles and a jump target.
 */
package com.torvenix.pellanix.appcenter.data.bean.home

import java.io.Serializable

class BmHomeTitleInfoEntity : Serializable {

    var id: Int = 0
    var pageModuleId: Int = 0
    var dataSetId: Int = 0
    /**
     * The star projection means elements can only be read as Any?.
     */
    var sortRules: List<*>? = null
    var statisticsType: String? = null
    var code: String? = null
    var showNum: Int = 0
    var headed: Int = 0 // 1-> 表示需要添加底部空白模块
    var randSort: Int = 0 // 1-> 表示随机置顶
    var data: List<DataBean>? = null


    class DataBean :Serializable {
        var id: Int = 0
        var dataId: Int = 0
        var filter: String? = null
        var middleTitle: String? = null
        var leftTitle: String? = null
        var rightTitle: String? = null
        var jumpUrl: String? = null
        var jumpType: Int = 0
    }
}
