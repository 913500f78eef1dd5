/*
 * Groups one app with the gift bags the user claimed, plus an expand flag.
 */
package com.torvenix.pellanix.appcenter.data.bean.gift

import com.torvenix.pellanix.basecommons.bean.AppEntity

/**
 * 我领取的cdk记录
 */
class CollectionRecordsInfo {

    var appInfo: AppEntity? = null
    var userGiftBags: List<UserGiftBagInfo>? = null
    var isShowExpand: Boolean = false

}
