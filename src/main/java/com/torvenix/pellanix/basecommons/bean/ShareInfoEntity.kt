package com.torvenix.pellanix.basecommons.bean

//分享信息
class ShareInfoEntity {
    /**
     * Defaults to 0, and target is read according to this value.
     */
    var type = 0
    var target: String? = null// 目标编号（视具体分享对象类型而定）
    var title: String? = null//标题
    var content: String? = null//描述
    var icon: String? = null//图标
    var linkUrl: String? = null//分享链接
}
