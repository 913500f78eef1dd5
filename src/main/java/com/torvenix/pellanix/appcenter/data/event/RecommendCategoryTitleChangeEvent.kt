package com.torvenix.pellanix.appcenter.data.event

/**
 * 功能: 游戏推荐 头部标题
 */
class RecommendCategoryTitleChangeEvent(
    val position: Int,
    val pageNum: Int,
    val pageSize: Int,
    val dataId: Long
)
