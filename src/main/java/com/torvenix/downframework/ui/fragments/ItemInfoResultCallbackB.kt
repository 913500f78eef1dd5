/*
 * Removes this item's entry from the download manager fragment when the callback fires; the Int is
 * ignored and null appInfo skipped.
 */
package com.torvenix.downframework.ui.fragments

import app.download.callback.ResultCallback
import app.download.DownloadItem

class ItemInfoResultCallbackB(
    private val item: DownloadItem,
    private val fragment: BmDownloadManagerFragment
) : ResultCallback<Int> {
    override fun onResult(integer: Int?) {
        if (item.appInfo != null) {
            fragment.removeItemInfo(item.appInfo)
        }
    }
}
