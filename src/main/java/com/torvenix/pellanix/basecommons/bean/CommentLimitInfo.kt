package com.torvenix.pellanix.basecommons.bean

/**
 * Comma-separated codes as in the example "2,5,6,8,12"; null means no list was set.
 */
class CommentLimitInfo {
    /**
     * 12-用户名 > 不回显
     * 3-普通用户密码 > 需弹窗
     * 4-开悟密码 > 需弹窗
     * 5-游戏账号或公会绑定 > 回显为游戏共享账号
     * 6-实名验证 > 不回显
     * 7-距离注册时间小于3天 > 不回显
     * 8-空灵密码 > 需弹窗
     * 9-内容中含微信号、QQ号、手机号 > 不回显
     */
    // 2,5,6,8,12
    var comment_authority_list: String? = null
}
