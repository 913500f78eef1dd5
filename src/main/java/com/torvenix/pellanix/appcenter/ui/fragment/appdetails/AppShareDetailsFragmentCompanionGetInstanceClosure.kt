/*
 * Function object that fills a Bundle with the arguments for the shared-app details page; the keys
 * must match the ones used to read them back.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.os.Bundle
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity

/**
 * 共享应用详情页参数写入
 */
class AppShareDetailsFragmentCompanionGetInstanceClosure(
    private val gameInfo: GameInfoEntity,
    private val isShareApp: Boolean
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putSerializable("gameInfo", gameInfo)
        bundle.putBoolean("isShareApp",isShareApp)
    }
}
