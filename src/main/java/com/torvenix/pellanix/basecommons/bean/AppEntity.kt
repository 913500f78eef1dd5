/*
 * Holds one app's attributes as a plain mutable record. Every property is a var that defaults to
 * zero or null, so an instance made with the no-argument constructor can be filled in field by
 * field. Because it implements Serializable, it can be written through Java serialization along
 * with any object that holds it.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class AppEntity : Serializable {
    var id: Int = 0
    /**0-收起 1-展示*/
    var showHide: Int = 0
    var dataType: String? = null
    var name: String? = null
    var jumpType: Int = 0
    var icon: String? = null
    var source: String? = null
    var summary: String? = null
    var jumpUrl: String? = null
    var speedModeText: String? = null
    var startModeText: String? = null

    /**杠杆游戏ID*/
    var gmGameId: Int = 0
    /** 社区开关 */
    var forumSwitch: String? = null
    /** 视频开关 */
    var shortVideoSwitch: String? = null
    /** 分类id */
    var categoryId: Int = 0
    /**是否支持实名认证1-支持，0-不支持*/
    var realNameAuthentication: Int = 0
    /*开始模式1有效(0-自动启动，1-手动启动)*/
    var startMode: Int = 0
    /*加速模式 0-快速 1-稳定。默认为0*/
    var speedMode: Int = 0

    /*0-不需要额外授权 1-需要额外授权。默认为0*/
    var startForeignAccelerator: Int = 0

    /**
     * This id is declared Long, unlike the other id fields here, which are Int.
     */
    var taurusGameId: Long = 0
    var masterName: String?=null
    var companyId: Int = 0
    //表现
    var performance: Int = 0
    //病毒
    var virus: Int = 0
    //游戏后缀
    var nameSuffix: String?=null

    var state: Int = 0
    // 0 不是防沉迷游戏 1是防沉迷游戏
    var antiAddictionGameFlag = 0

    //是否支持分身 0 不支持 1 支持
    var supportSecondPlay = 0

}
