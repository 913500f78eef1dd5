/*
 * Describes one APK download; only constructor values count in equals and hashCode.
 */
package com.torvenix.pellanix.sandbox.bean

data class GoogleDownloadBean(
    val downloadUrl: String,
    val apkType: Int,
    val packageName: String,
    val appId: Int,
    val apkSize: Long
) {
    var apkDoanloadPath : String? = null
    var downloadHint : String? = null
}
