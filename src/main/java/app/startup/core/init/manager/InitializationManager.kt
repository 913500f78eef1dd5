package app.startup.core.init.manager

import android.app.Application
import app.util.PreferenceHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.melvoto.AtApplication
import com.pellanix.basecommonlib.BmConstants

/**
 * The first step of the application's start: hands the application to the statics the libraries
 * read it from and starts the router.
 */
object InitializationManager {

    @JvmStatic
    fun init(application: Application) {
        BmConstants.APPLICATION = application
        AtApplication.context = application
        PreferenceHelper.appContext = application
        ARouter.init(application)
    }
}
