/*
 * Handles a debounced click on a collected app by opening a web view at its H5 package's download
 * url, or at the play-switch download url when that one is empty. When the H5 package is empty, or
 * both urls are empty, the click does nothing.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import android.view.View
import app.config.view.callback.DebouncedClickListener
import app.download.task.AppChecks
import app.util.JumpRouter
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity

/**
 * Opens the H5 download url, or the play-switch download url when the first one is empty.
 */
class DownloadUrlClickListener(val entity: AppInfoEntity, val adapter: MyCollectAdapter): DebouncedClickListener() {
    override fun onNoDoubleClick(View: View) {

        if (AppChecks.isEmpty(entity.appPackageH5)) {
            return
        }

        // Passes the app id, or 0 when the app is null, widened to Long, with an empty string as
        // the last argument.
        if (!TextUtils.isEmpty(entity.appPackageH5?.downloadUrl)) {
            JumpRouter.openWebViewWithEvent(
                adapter.context, entity.appPackageH5?.downloadUrl, (entity.app?.id ?: 0).toLong(), ""
            )
        } else if (!TextUtils.isEmpty(entity.appPackageH5?.playSwitchDownloadUrl)) {
            JumpRouter.openWebViewWithEvent(
                adapter.context,
                entity.appPackageH5?.playSwitchDownloadUrl,
                (entity.app?.id ?: 0).toLong(),
                ""
            )
        }
    }
}
