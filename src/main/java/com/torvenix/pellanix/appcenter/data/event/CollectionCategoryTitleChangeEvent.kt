package com.torvenix.pellanix.appcenter.data.event

/**
 * 功能: 专题合集 的 头部标题
 */
class CollectionCategoryTitleChangeEvent(
    val position: Int,
    val pageNum: Int,
    val pageSize: Int,
    val dataId: Long
)
