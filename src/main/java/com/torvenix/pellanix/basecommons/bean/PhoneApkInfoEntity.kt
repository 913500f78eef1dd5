/*
 * Describes one app, either one on the phone with a drawable icon or one referenced by image URL,
 * plus an optional competitor category name. The icon is marked transient, so Java serialization
 * and serializers that honour transient fields skip it. The constructor chosen decides whether
 * icon or imageUrl is set.
 */
package com.torvenix.pellanix.basecommons.bean

import android.graphics.drawable.Drawable

class PhoneApkInfoEntity {
    var appName: String? = ""           // 应用名称
    var packageName: String? = ""       // 包名
    @Transient
    var icon: Drawable? = null          // 应用图标
    var competitiveProductName: String? = null      // 竞品类型名称
    var imageUrl:String? = null

    constructor(appName: String?, packageName: String?, icon: Drawable?){
        this.appName = appName
        this.packageName = packageName
        this.icon = icon
    }

    constructor(appName: String?, packageName: String?, icon: Drawable?,competitiveProductName: String?){
        this.appName = appName
        this.packageName = packageName
        this.icon = icon
        this.competitiveProductName = competitiveProductName
    }

    /**
     * A bare null as the third argument matches both this and the Drawable constructor, so callers
     * must pass a typed value.
     */
    constructor(appName: String?, packageName: String?, imageUrl: String?,competitiveProductName: String?){
        this.appName = appName
        this.packageName = packageName
        this.imageUrl = imageUrl
        this.competitiveProductName = competitiveProductName
    }

}
