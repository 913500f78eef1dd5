/*
 * Holds one template's code and its list of data items.
 */
package com.torvenix.pellanix.basecommons.bean

class AdvTemplatesData {
    /**
     * 模板码
     */
    var code: String? = null

    /**
     * 数据集
     */
    var data: List<BmHomePeacockData>? = null
}
