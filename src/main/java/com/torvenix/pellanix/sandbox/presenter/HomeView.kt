package com.torvenix.pellanix.sandbox.presenter

import com.solrotro.virtualbox_core.bean.PackageAppData

/**
 * The sandbox home list as ModAloneUtils reports to it: the apps of the 64-bit mod app (remote
 * apps) loaded, one added (null when adding failed) and one removed.
 */
interface HomeView {
    fun loadVirtualBoxFinish(list: MutableList<PackageAppData>, isRemote: Boolean)
    fun addAppVirtualBox(appData: PackageAppData?, isRemote: Boolean)
    fun delAppVirtualBox(packageName: String, isRemote: Boolean)
}
