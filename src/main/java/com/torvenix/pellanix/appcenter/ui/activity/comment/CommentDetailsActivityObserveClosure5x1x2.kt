package com.torvenix.pellanix.appcenter.ui.activity.comment

import android.text.TextUtils
import android.view.View
import app.download.task.AppChecks
import app.util.JumpRouter
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity

class CommentDetailsActivityObserveClosure5x1x2(
    private val entity: AppInfoEntity,
    private val activity: CommentDetailsActivity,
    private val app: AppEntity
):Function1<View, Unit>{
       /**
        * Opens the H5 download address in a web view only when the app has an H5 package and the
        * address is non-empty.
        */
       override fun invoke(v: View) {
           if (!AppChecks.EntityChecker.isEmpty(entity.appPackageH5)) {
               // TextUtils.isEmpty treats null as empty, so a missing H5 package or address skips
               // navigation.
               if (!TextUtils.isEmpty(entity.appPackageH5?.downloadUrl)) {
                   JumpRouter.openWebViewWithEvent(
                       activity,
                       if (entity.appPackageH5 != null) entity.appPackageH5?.downloadUrl else null,
                       app.id.toLong(),
                       ""
                   )
               }
           }
       }
}
