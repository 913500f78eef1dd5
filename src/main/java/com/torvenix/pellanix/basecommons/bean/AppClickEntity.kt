/*
 * Serializable switch plus the replacement title and text for a highlighted in-page label.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class AppClickEntity : Serializable {
    var clickSwitch = 0//是否显示醒目标签 1-显示,2-不显示
    var clickText: String? = null//页内替换文案
    var clickTitle: String? = null//页内替换标题
}
