package com.torvenix.pellanix.appcenter.data.bean

class AmwayWallEntity {
    var appId = 0//游戏Id
    var appName: String? = null//游戏名称
    var createTime: String? = null//发布时间
    var createTimeStr: String? = null//发布时间描述
    var firstImgUrl: String? = null//图片地址

    /**
     * jumpType and jumpUrl are stored together. Nothing here checks that they match.
     */
    var jumpType = 0//跳转类型
    var jumpUrl: String? = null//跳转地址
    var title: String? = null//标题
    var nickName: String? = null//用户昵称
    var avatar: String? = null//用户头像
    /**
     * userId is a Long here, unlike the Int user ids in the other beans.
     */
    var userId: Long = 0//用户Id
}
