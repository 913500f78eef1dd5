package com.torvenix.pellanix.appcenter.data.event

/**
 * 功能: 礼包数量事件
 */
class GiftCountEvent(
    val code: String,
    val isShowRedDot: Boolean
)
