package com.torvenix.pellanix.sandbox.bean

/**
 * Same defaults as ArchiveDetailsEntity; id and userId are Long while cloudArchiveId stays Int.
 */
class CloudArchiveSharesEntity {
    var archiveHeat = 0 //存档热度值
    var archiveShareScreenshotsUrl: String? = ""//原始存档截图
    var avatar: String? = ""//用户头像
    var cloudArchiveId = 0//原云存档id
    var description: String? = ""//描述
    var id: Long = 0//分享id
    var newCloudArchivePath: String? = ""//云存档分享名称
    var nickname: String? = ""//用户昵称
    var shareDate: String? = ""//分享时间
    var shareDays = 0//分享至今时长（天）
    var title: String? = ""//分享标题
    var userId: Long = 0//分享人id
}
