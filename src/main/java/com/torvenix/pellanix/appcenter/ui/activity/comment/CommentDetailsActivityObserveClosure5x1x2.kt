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
        * Opens the H5 download address in a web view only when the entity check fails and the
        * address is non-empty.
        */
       override fun invoke(v: View) {
           if (!AppChecks.EntityChecker.check(entity.getAppPackageH5())) {
               // TextUtils.isEmpty treats null as empty, so a missing H5 package or address skips
               // navigation.
               if (!TextUtils.isEmpty(entity.getAppPackageH5()?.getDownloadUrl())) {
                   JumpRouter.instance.openWebViewWithEvent(
                       activity,
                       if (entity.getAppPackageH5() != null) entity.getAppPackageH5()?.getDownloadUrl() else null,
                       app.id,
                       ""
                   )
               }
           }
       }
}
