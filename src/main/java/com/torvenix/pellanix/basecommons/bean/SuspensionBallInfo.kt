/*
 * Serializable description of a floating entry with title, icon, links, a validity window and jump
 * settings.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class SuspensionBallInfo : Serializable{

    var id = 0                              //编号
    var platformId = 0                      //所属平台编号
    var title: String? = null               //标题
    var introduction: String? = null        //简介
    var icon: String? = null                //图标路径
    var linkUrl: String? = null             //链接地址
    /**
     * Start and end times stay as raw strings, and nothing here parses or compares them.
     */
    var startTime: String? = null           //有效开始时间
    var endTime: String? = null             //有效结束时间

    /**跳转链接的类型
    */
    var jumpType = 0
    var jumpUrl: String? = null             //跳转链接
    var countdownUrl: String? = null        //游戏倒计时的链接
    /**
     * The countdown is a Long that defaults to zero.
     */
    var countdown: Long = 0

    var name: String? = null
}
