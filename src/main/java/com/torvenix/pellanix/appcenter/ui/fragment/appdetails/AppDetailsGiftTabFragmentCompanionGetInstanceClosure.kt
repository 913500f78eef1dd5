/*
 * Fills a bundle with the gift tab fragment's arguments: three nullable serializable entities and
 * two flags, under keys the fragment must read back with the same names.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.os.Bundle
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity

/**
 * Writes the app, its packages and the game flags into the gift tab fragment's arguments.
 */
class AppDetailsGiftTabFragmentCompanionGetInstanceClosure(
    private val app: AppEntity?,
    private val appPackage: AppPackageEntity?,
    private val appPackageH5: AppPackageHEntity?,
    private val mH5GameFlag: Boolean,
    private val newGame: Boolean
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) = bundle.run {
        // Null entities are still put, so the key exists and holds a null value.
        putSerializable("app", app)
        putSerializable("appPackage", appPackage)
        putSerializable("appPackageH5", appPackageH5)
        putBoolean("mH5GameFlag", mH5GameFlag)
        putBoolean("newGame", newGame)
    }
}
