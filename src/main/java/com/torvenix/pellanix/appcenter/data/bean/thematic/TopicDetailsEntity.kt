/*
 * One item in a template's data list, with display fields, jump target and type, a filter string
 * and optional sub-items.
 */
package com.torvenix.pellanix.appcenter.data.bean.thematic

import com.torvenix.pellanix.appcenter.data.bean.home.BmAppSubInfoEntity

class TopicDetailsEntity {
    var id =0//             integer($int32)
    var name: String? = null//             string
    var describe: String? = null//             string
    var backgroundUrl: String?=null//             string
    /**
     * Kept as a nullable String, while ThematicDetailsInfo uses Int.
     */
    var dataId: String?=null
    var jumpUrl: String?=null//             string
    var jumpType = 0
    var filter: String? = null//             string 请求数据的入参
    var subList: List<BmAppSubInfoEntity>? = null
}
