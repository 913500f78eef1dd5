/*
 * On result, passes the item's appInfo to the fragment's updateItemInfo, doing nothing when
 * appInfo is null; the Int is unused.
 */
package com.torvenix.downframework.ui.fragments

import app.download.callback.ResultCallback
import app.download.DownloadItem

class ItemInfoResultCallbackC(
    private val item: DownloadItem,
    private val fragment: BmDownloadManagerFragment
) : ResultCallback<Int> {
    override fun onResult(integer: Int?) {
        if (item.appInfo != null) {
            fragment.updateItemInfo(item.appInfo)
        }
    }
}
