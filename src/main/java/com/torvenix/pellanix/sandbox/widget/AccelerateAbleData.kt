/*
 * Presents an app's name, icon, APK path and package to the AppData interface, with open, loading,
 * size and delete state in mutable fields that callers set; acceleration is always reported as
 * available.
 */
package com.torvenix.pellanix.sandbox.widget

import android.content.Context
import android.graphics.drawable.Drawable

import com.syvimex.bean.AppData

class AccelerateAbleData(
    var name: String,
    iconDrawable: Drawable?,
    var apkPath: String,
    var packageName: String
): AppData {
    /**
     * The init block copies iconDrawable here, so getIcon returns the constructor's icon until
     * this is reassigned.
     */
    var mIcon: Drawable? = null  // 初始化时赋值

    var openState = false
    var mLoading = false
    var mAccelerateSize = 0
    var canDeleta = false

    override fun isOpenState(): Boolean {
        return openState
    }

    override fun isLoading(): Boolean {
        return mLoading
    }

    override fun getAccelerateSize(): Int {
        return mAccelerateSize
    }

    override fun getName(context: Context?): String {
        return name
    }

    override fun getIcon(): Drawable? {
        return mIcon
    }

    init {
        mIcon = iconDrawable
    }

    override fun canAccelerate(): Boolean {
        return true
    }

    /**
     * Reports canDeleta, which starts false, so deletion stays off until a caller sets it.
     */
    override fun canDelete(): Boolean {
        return canDeleta
    }
}
