/*
 * Claimed gift code records grouped by app, with their total count.
 */
package com.torvenix.pellanix.appcenter.data.bean.gift

class ReceivedGiftCdkInfo {

    var total = 0
    var appInfoCdkList: List<CollectionRecordsInfo>? = null

}
