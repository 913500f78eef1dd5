/*
 * Unless type is 0 or the update info has updateType 1, this closure starts the plug-in for the
 * given app through the fragment and then caches the isShowPlugUpdate flag.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.content.Context
import com.pellanix.basecommonlib.utils.ACache
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import com.torvenix.downframework.data.entity.AppInfo

class HomeRecommendFragmentDownloadPlugClosure(private val type: Int, private val updateInfo: ModUpdateVersion?, private val fragment: HomeRecommendFragment, private val info: AppInfo, private val context: Context):()->Unit {
    override fun invoke() {
        if (type != 0 && !(null != updateInfo && updateInfo.updateType == 1)) {
            fragment.startPlug(
                info,
                context
            )
            // The flag is cached with a lifetime of 24 * 60 * 60 = 86400 seconds, which is one
            // day.
            ACache.get(context).put("isShowPlugUpdate", "true", 24 * 60 * 60)
        }
    }

}
