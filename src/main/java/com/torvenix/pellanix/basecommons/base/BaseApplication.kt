package com.torvenix.pellanix.basecommons.base

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDexApplication
import app.lib.activity.stack.manager.ActivityManagerListener

/**
 * Companion state is process-wide; baseApplication is lateinit, so reading appContext before it is
 * assigned throws.
 */
open class BaseApplication: MultiDexApplication() {
    companion object {
        lateinit var baseApplication: Application
        /**
         * 当前首页展示模式
         */
        var currentMode: Int = 1

        val appContext: Context
            get() = baseApplication;

        @JvmStatic
        fun getInstance(): Application = baseApplication
    }

    /**
     * onTerminate is not called on real devices, so the release below cannot be relied on.
     */
    override fun onTerminate() {
        super.onTerminate()
        // 程序终结的时候执行
        ActivityManagerListener.get().release()
    }
}
