/*
 * Describes one version record: icon, name, update notes, state text, publish time, jump link and
 * an optional package; the id is a Long defaulting to 0.
 */
package com.torvenix.pellanix.appcenter.data.bean.appdetails

import com.torvenix.pellanix.basecommons.bean.AppPackageEntity

/**
 *版本信息
 */
class AppCurrencyVersionRecordsEntity {
    var icon: String? = null
    var name: String? = null
    var startMode = 0
    var id: Long = 0
    var updateContent: String? = null
    var stateStr: String? = null
    var jumpUrl: String? = null
    var publishTime: String? = null
    var androidPackage: AppPackageEntity? = null
}
