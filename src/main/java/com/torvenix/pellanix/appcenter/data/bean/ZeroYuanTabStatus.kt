/*
 * Holds a show-or-hide flag for a tab plus an optional list of DataListBean entries, each with a
 * name, id, related tab, target type and feature id array.
 */
package com.torvenix.pellanix.appcenter.data.bean

class ZeroYuanTabStatus {
    /**
     * 0零元专区Tab显示，1隐藏
     */
    var showOrHide //0零元专区Tab显示，1隐藏
            = 0

    /**
     * name : hot
     * id : 5
     * relationTab : 首页tab
     * targetType : 0
     * featurePropertyIds : [7,9,15]
     */
    var dataList: List<DataListBean>? = null

    class DataListBean {
        var name: String? = null
        var id = 0
        var relationTab: String? = null
        var targetType: String? = null
        /**
         * Being an IntArray, this field is compared by identity, not by its contents.
         */
        var featurePropertyIds: IntArray? = null
    }
}
