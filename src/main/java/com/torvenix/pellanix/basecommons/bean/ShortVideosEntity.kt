/*
 * Serializable record of a short video's address, cover, title, string dimensions and linked
 * appId.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class ShortVideosEntity : Serializable {

    var width: String? = null//视频宽
    var height: String? = null//视频高
    var videoUrl: String? = null//视频地址
    var videoCoverImg: String? = null//视频封面
    var title: String? = null//标题
    var appId: String? = null//跳转游戏数字编号
    var id = 0
}
