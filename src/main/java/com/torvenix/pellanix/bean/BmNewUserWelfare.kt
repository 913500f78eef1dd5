package com.torvenix.pellanix.bean

import com.torvenix.pellanix.basecommons.bean.RewardEntity

/** The new-user welfare: coupon text, the reward list and the gift bag's card. */
class BmNewUserWelfare {
    var commonContent: String? = null
    var reward: MutableList<RewardEntity>? = null
    var giftBagContent: String? = null
    var giftBagGoods: GiftBagGoodsBean? = null
}
