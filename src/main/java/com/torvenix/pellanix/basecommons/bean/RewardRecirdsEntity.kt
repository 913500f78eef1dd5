package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

//魔币打赏列表
class RewardRecirdsEntity : Serializable {
    var targetId = 0//评论id
    var userId = 0//用户id
    /**
     * Without a comment of its own, this is read only from its name.
     */
    var targetUserId = 0
    var rewardId = 0//打赏id
    var nickname: String? = null//昵称
    var amount = 0//魔币
    var comment: String? = null//评价
    var headUrl: String? = null//头像
    /**
     * Kept as preformatted text, so it is not suitable for sorting by time.
     */
    var rewardDateStr: String? = null//时间
}
