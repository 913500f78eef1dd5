/*
 * Holds one home template section: numeric settings, an optional title and app list, and is
 * Java-serializable.
 */
package com.torvenix.pellanix.sandbox.bean

import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import java.io.Serializable

class HomeNewTemplates : Serializable{
    var id = 0
    var dataId = 0
    var dataSetId = 0
    var code: String? = null
    var hasEndModule = 0
    var randSort = 0
    var headed = 0
    var statisticsType: String? = null
    var orderStyle = 0
    var orderStyleName: String? = null
    var title: TitleInfoEntity? = null
    /**
     * Nullable; readers must handle null as well as empty.
     */
    var data: List<AppInfoEntity>? = null
}
