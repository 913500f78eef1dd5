/*
 * Groups one app, its list of gift bags and extra data into one object whose fields may all be
 * null.
 */
package com.torvenix.pellanix.appcenter.data.bean.gift

import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity

class AppGiftBagListEntity {
    var appInfo: AppEntity? = null
    var giftBagList: List<GiftBagEntity>? = null
    var otherData: OtherDataEntity? = null
}
