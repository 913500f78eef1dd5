/*
 * Refreshes this item's row in the download manager fragment once the result arrives, ignoring the
 * Int and skipping null appInfo.
 */
package com.torvenix.downframework.ui.fragments

import app.download.callback.ResultCallback
import app.download.DownloadItem

class ItemInfoResultCallbackA(
    private val item: DownloadItem,
    private val fragment: BmDownloadManagerFragment
) : ResultCallback<Int> {
    override fun onResult(integer: Int?) {
        if (item.appInfo != null) {
            fragment.updateItemInfo(item.appInfo)
        }
    }
}
