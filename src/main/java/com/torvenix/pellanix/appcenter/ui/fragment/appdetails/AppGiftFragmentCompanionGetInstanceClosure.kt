/*
 * Fills a fragment argument Bundle with the captured app, package and H5 package entities plus two
 * flags; the object is called with the Bundle to populate.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.os.Bundle
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity

// 将游戏、安装包、H5 包信息及标志写入 Bundle 参数。
class AppGiftFragmentCompanionGetInstanceClosure(
    private val app: AppEntity?,
    private val appPackage: AppPackageEntity?,
    private val appPackageH5: AppPackageHEntity?,
    private val mH5GameFlag: Boolean,
    private val newGame: Boolean
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        // Null entities are still written under their keys, as null values.
        bundle.putSerializable("app", app)
        bundle.putSerializable("appPackage", appPackage)
        bundle.putSerializable("appPackageH5", appPackageH5)
        bundle.putBoolean("mH5GameFlag", mH5GameFlag)
        // The newGame flag is stored under the key mNewGame, not newGame.
        bundle.putBoolean("mNewGame", newGame)
    }
}
