/*
 * Zero-argument callback that passes the captured AppInfo to the activity's startLocalDownload
 * when invoked; it keeps no state of its own.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import com.torvenix.downframework.data.entity.AppInfo

class BmAppDetailActivityDownloadLocalClosure1x1(
    private val activity: BmAppDetailActivity,
    private val localInfo: AppInfo
) : Function0<Unit> {
    override fun invoke() {
        activity.startLocalDownload(localInfo)
    }
}
