/*
 * Serializable holder for one module of title rows, plus its paging and sort settings; each row in
 * data is a DataBean whose texts may be null.
 */
package com.torvenix.pellanix.sandbox.bean

import java.io.Serializable

class TitleInfoEntity : Serializable {
    var code: String? = null
    var id = 0
    var headed = 0
    var pageModuleId = 0
    var dataSetId = 0
    var showNum = 0
    var randSort = 0
    var statisticsType: String? = null
    /**
     * Elements are star-projected, so readers must cast each entry themselves.
     */
    var sortRules: List<*>? = null
    var data: List<DataBean>? = null

    /**
     * Mutable counterpart of TitleInfoBean's fields, plus a jumpUrl.
     */
    class DataBean : Serializable {
        var leftTitle: String? = null
        var middleTitle: String? = null
        var rightTitle: String? = null
        var id = 0
        var jumpType = 0
        var jumpUrl: String? = null
        var filter: String? = null
        var dataId = 0
    }
}
