package com.torvenix.pellanix.usercenter.bean

/**
 * Only four stage fields, with no status or task id.
 */
class AchievementWayBean {

    var level = 0//任务阶段
    var name: String? = null//阶段级别名称
    var achievement = 0//成就
    var taskName: String? = null//任务简介

}
