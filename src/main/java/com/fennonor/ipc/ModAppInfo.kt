package com.fennonor.ipc

/**
 * An app installed in the 64-bit mod app, as its process reports it over Hermes (JSON lists from
 * getInstallAppList, single results from addModData and the recover calls).
 */
class ModAppInfo {
    var packageName: String = ""
    var name: String? = null
    /** The icon, Base64 encoded; empty when the icon must be asked for with getModIcon. */
    var drawable: String? = null
    var isSuccess: Boolean = false
}
