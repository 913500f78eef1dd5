/*
 * Describes one home-page module: a title, the BmHomeAppInfoEntity items it shows, and integer
 * flags for blank header and trailing modules and for ordering. DataHomeContentBean.templates
 * holds a list of these.
 */
package com.torvenix.pellanix.appcenter.data.bean.home

import java.io.Serializable

/**
 * 首页 首次接口数据
 */
class BmHomeNewTemplates : Serializable {


    var id: Int = 0
    var dataSetId: Int = 0
    var title: BmHomeTitleInfoEntity? = null
    var statisticsType: String? = null
    var code: String? = null //模板code
    var data: List<BmHomeAppInfoEntity>? = null
    var randSort: Int = 0
    var headed: Int = 0 // 1 -> 添加头部空白
    var hasEndModule: Int = 0 // 1-> 添加尾部空白模块
    var orderStyle: Int = 0 //6-> 表示 线上接口，随机列表 dataId
    var orderStyleName: String? = null

    var dataId: Int = 0 //功能模块id
}
