package com.torvenix.pellanix.appcenter.data.event

/**
 * 功能: 精品 游戏排行榜 头部标题
 */
class BoutiqueCategoryTitleChangeEvent(
    val position: Int,
    val pageNum: Int,
    val pageSize: Int,
    val dataId: Long
)
