package com.torvenix.pellanix.appcenter.data.event

/**
 * 功能: 游戏推荐最新资讯栏目滑动事件
 */
class RecommendCategoryRockerEvent(
    val position: Int,
    val pageNum: Int,
    val pageSize: Int,
    val dataId: Long
)
