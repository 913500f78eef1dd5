/*
 * Serializable record linking a numeric appId and a toolCode to a jumpUrl.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

/**
 * 获取工具气泡应用
 */
class ToolAppCircleEntity : Serializable {
    var id = 0//气泡编号
    var appId = 0
    var toolCode: String? = null//工具类型编号
    var jumpUrl: String? = null//跳转链接
}
