/*
 * Carries an APK's path, name, version, icon, package, size, md5 and clone settings, and instances
 * sort by file name.
 */
package com.torvenix.pellanix.appcenter.data.bean.appsharedetails

import android.graphics.drawable.Drawable

import java.text.Collator
import java.util.Locale

/**
 * 描述：apk相关信息
 */
class ApkListBean : Comparable<Any?> {
    var path: String? = null//保存的路径
    var name: String? = null//文件名
    var appVersion: String? = null //app版本名称
    var appVersionCode = 0 //app版本code
    var icon: Drawable? = null //app icon
    var packageName: String? = null //app包名
    var appSize: Long = 0
    var md5: String? = null
    var isFastOpen = false    //是否快速打开 false：快速打开   true: 多开
    var cloneCount = 0 //多开数量

    /**
     * Both names get "/" appended before the English-locale Collator compares them, so a null name
     * compares as the text "null/"; an argument that is not an ApkListBean throws
     * ClassCastException.
     */
    override fun compareTo(other: Any?): Int {
        val obj = other as ApkListBean
        val c = Collator.getInstance(Locale.ENGLISH)
        return c.compare(this.name + "/", obj.name + "/") // 以文件名作比较
    }

    var letters: String? = null //首字母


}
