/*
 * Top-level home content: a page size plus the list of template modules.
 */
package com.torvenix.pellanix.appcenter.data.bean.home

/**
 * 首页 所有 模板实体
 */
class DataHomeContentBean {

    var pageSize: Int = 0
    var templates: List<BmHomeNewTemplates>? = null
}
