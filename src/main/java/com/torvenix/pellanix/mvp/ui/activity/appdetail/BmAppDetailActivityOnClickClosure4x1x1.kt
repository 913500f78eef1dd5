/*
 * Zero-argument callback that hands the captured AppInfo to the activity's download method when
 * invoked.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import com.torvenix.downframework.data.entity.AppInfo

class BmAppDetailActivityOnClickClosure4x1x1(
    private val activity: BmAppDetailActivity,
    private val localInfo: AppInfo
) : Function0<Unit> {
    override fun invoke() {
        activity.download(localInfo)
    }
}
