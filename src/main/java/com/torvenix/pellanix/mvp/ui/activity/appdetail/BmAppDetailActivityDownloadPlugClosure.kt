/*
 * Deferred action that builds a plug AppInfo through the activity, starts its download with
 * modDownloadNew and then stores an isShowPlugUpdate cache flag.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import com.pellanix.basecommonlib.utils.ACache
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion

class BmAppDetailActivityDownloadPlugClosure(
    private val type: Int,
    private val updateInfo: ModUpdateVersion?,
    private val activity: BmAppDetailActivity
) : Function0<Unit> {
    override fun invoke() {
        if (type != 0) {
            // A null updateInfo is treated like any updateType other than 1, so only updateType 1
            // or a type of 0 skips the download.
            if (updateInfo == null || updateInfo.updateType != 1) {
                val info = activity.buildPlugAppInfo(2)
                activity.modDownloadNew(info)
                // remember for one day (86400 seconds)
                ACache.get(activity).put("isShowPlugUpdate", "true", 86400)
            }
        }
    }
}
