package com.torvenix.pellanix.sandbox.bean

import com.torvenix.pellanix.basecommons.bean.AppInfoEntity

/**
 * Numeric fields default to 0 and strings to empty, so an unset value reads as 0 or "" rather than
 * null; appInfo and cloudArchiveShareVos stay null until set.
 */
class ArchiveDetailsEntity {
    var appInfo: AppInfoEntity? = null//游戏信息
    var archiveHeat = 0//存档热度值
    var archiveShareScreenshotsUrl: String? = ""//原始存档截图
    var avatar: String? = ""//用户头像
    var cloudArchiveId = 0//原云存档分享id
    var cloudArchiveShareVos: List<CloudArchiveSharesEntity>? = null  //原分享者分享的其它存档
    var decompilationStatus = 0//反编译状态
    var description: String? = ""//描述
    var id = 0//分享id
    var installPosition = 0//安装位置
    var localArchivePath: String? = ""//原存档文件  自己的本地文件
    var newCloudArchivePath: String? = ""//原始分享时的文件
    var nickname: String? = ""//用户昵称
    var shareDate: String? = ""//分享时间
    var shareDays = 0//最后分享至今时长（天）
    var title: String? = ""//分享标题
    /**
     * userId is Long here, while ArchiveShareEntity.userId is Int.
     */
    var userId: Long = 0//分享者id
}
