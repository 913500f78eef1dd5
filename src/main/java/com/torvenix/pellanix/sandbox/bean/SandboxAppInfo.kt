/*
 * Holds one installed app's package, APK path, clone settings, display name and permission list,
 * and orders instances by display name so app lists can be sorted alphabetically.
 */
package com.torvenix.pellanix.sandbox.bean

import android.graphics.drawable.Drawable

import java.text.Collator
import java.util.Locale

/**
 * 已经安装的app信息对象
 */
data class SandboxAppInfo(
    var packageName: String,    // 包名
    var path:        String,    // apk路径
    var cloneMode:   Boolean,   // 分身模式
    var icon:        Drawable?, // 图标
    var name:        CharSequence,  // 名字
    var cloneCount:  Int,       // 分身app的数量
    var letters: String,       //首字母
    var isLocalSpeed: Boolean,  // 是否需要本地加速
    var targetSdkVersion: Int, // 目标sdk版本
    var requestedPermissions: Array<String>?, // 权限列表
    var exitName: String//图标退出时能手动切换的名字
) : Comparable<SandboxAppInfo> {
    /**
     * Fills every field with an empty string, false, zero or null so an instance can be created
     * first and filled in later.
     */
    constructor() : this("", "", false, null, "", 0, "", false, 0, null, "")
    override fun compareTo(other: SandboxAppInfo): Int {
        // An English-locale Collator orders the names by collation rules rather than raw character
        // codes.
        return Collator.getInstance(Locale.ENGLISH).compare((name.toString()), (other.name.toString()))
    }

}
