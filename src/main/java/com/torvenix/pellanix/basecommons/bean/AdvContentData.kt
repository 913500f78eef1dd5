package com.torvenix.pellanix.basecommons.bean

/***
 *         "content": {
"id": 128,
"pageCode": "PRIVILEGE_CENTER",
"pageName": "特权首页",
"templates": [
{
"code": "TOP_BANNER",
"data": [

]
}
]
},
 */
class AdvContentData {
    /**
     * 风格 id
     */
    var id = 0

    /**
     * 风格码
     */
    var pageCode: String? = null

    /**
     * 风格名称
     */
    var pageName: String? = null

    /**
     * 模板集合
     */
    var templates: List<AdvTemplatesData>? = null
}
