/*
 * Click handler on the comment details screen that hands the app's AppInfo, the screen's download
 * progress button and the entity's jumpUrl to DownloadTaskHelper to open details and start
 * downloading.
 */
package com.torvenix.pellanix.appcenter.ui.activity.comment

import android.view.View
import app.util2.DownloadTaskHelper
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.download.view.BmProgressButton

class CommentDetailsActivityObserveClosure5x1x1(
    private val activity: CommentDetailsActivity,
    private val info: AppInfo,
    private val entity: AppInfoEntity
):Function1<View, Unit> {
    override fun invoke(v: View) {
        // The progress button is looked up on each click, so comment_detail_appDown must be in the
        // activity's current layout.
        DownloadTaskHelper.openDetailsAndDownload(
            activity,
            info,
            activity.findViewById<BmProgressButton>(R.id.comment_detail_appDown),
            entity.jumpUrl
        )
    }
}
