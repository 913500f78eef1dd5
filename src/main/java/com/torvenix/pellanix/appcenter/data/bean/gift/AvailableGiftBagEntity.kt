/*
 * A page of available gift bags grouped by app, with a total count.
 */
package com.torvenix.pellanix.appcenter.data.bean.gift

class AvailableGiftBagEntity {

    var total = 0
    var appInfoAvailableGiftList: List<AppGiftBagEntity>? = null

}
