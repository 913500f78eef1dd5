/*
 * Fills a Bundle with the VIP gift page arguments: the app id, three optional app entities and two
 * flags. A null entity is still written under its key rather than skipped.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.os.Bundle
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity

/**
 * vip礼包页参数写入
 */
class AppVipGiftFragmentCompanionGetInstanceClosure(
    private val appId: Int,
    private val app: AppEntity?,
    private val appPackage: AppPackageEntity?,
    private val appPackageH5: AppPackageHEntity?,
    private val mH5GameFlag: Boolean,
    private val newGame: Boolean
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putInt("appId", appId)
        bundle.putSerializable("app", app)
        bundle.putSerializable("appPackage", appPackage)
        bundle.putSerializable("appPackageH5", appPackageH5)
        bundle.putBoolean("mH5GameFlag", mH5GameFlag)
        // The newGame value is stored under the key "mNewGame", and readers must use that exact
        // key.
        bundle.putBoolean("mNewGame", newGame)
    }
}
