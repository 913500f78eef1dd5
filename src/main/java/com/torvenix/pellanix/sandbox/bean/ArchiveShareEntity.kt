package com.torvenix.pellanix.sandbox.bean

import java.io.Serializable

/**
 * Serializable, so every field type must stay serializable; any added non-serializable field makes
 * serialization fail.
 */
class ArchiveShareEntity : Serializable {
    var archiveHeat = 0//存档热度值
    var archiveShareScreenshotsUrl: String? = ""//原始存档截图
    var avatar: String? = ""//用户头像
    var description: String? = ""//描述
    var id: Long = 0//分享id
    var newCloudArchivePath: String? = ""//原始分享时的文件
    var nickname: String? = ""//用户昵称
    var shareDate: String? = ""//分享时间
    var shareDays = 0//最后分享至今时长（天）
    /**
     * id and shareId are both described as the share id but have different types, Long and Int.
     */
    var shareId = 0//分享id
    var title: String? = ""//分享标题
    var userId = 0//分享者id
}
