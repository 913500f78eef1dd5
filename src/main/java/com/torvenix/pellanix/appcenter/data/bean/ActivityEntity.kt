package com.torvenix.pellanix.appcenter.data.bean

/**
 * Plain data holder: numbers default to 0 and strings to null when a field is absent.
 */
class ActivityEntity {
    var endTime: String? = null//活动结束时间
    var icon: String? = null//活动图片
    var id = 0//活动id
    var introduction: String? = null//活动简介
    var jumpUrl: String? = null//活动地址
    var name: String? = null//活动名称
    var startTime: String? = null//活动开始时间
    /**
     * statusStr is a separate field and is not derived from status here.
     */
    var status = 0
    var statusStr: String? = null

    var title: String? = null//活动标题
}
