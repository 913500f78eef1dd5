/*
 * Pairs one app with its list of gift bags, plus a flag that controls the expand button.
 */
package com.torvenix.pellanix.appcenter.data.bean.gift

import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity

class AppGiftBagEntity {

    var appInfo: AppEntity? = null
    var giftBagList: List<GiftBagEntity>? = null
    /**
     * 手动给当前实体类设置的属性，是否需要显示展开按钮
     */
    var isShowExpand: Boolean = false

}
