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
        // The getters of baseApplication and appContext keep other JVM names, so that the
        // get...() forms below, which many Kotlin callers and the Java callers (through Companion)
        // use, can stand beside them.
        @get:JvmName("baseApplicationValue")
        lateinit var baseApplication: Application

        fun getBaseApplication(): Application = baseApplication

        fun getApplication(): Application = baseApplication

        fun getAppContext(): Context = baseApplication

        fun getContext(): Context = baseApplication
        /**
         * 当前首页展示模式
         */
        var currentMode: Int = 1

        @get:JvmName("appContextValue")
        val appContext: Context
            get() = baseApplication;

        @JvmStatic
        fun getInstance(): Application = baseApplication

        /** The pay plugin's environment (JokePlugin.init): the app's own, [currentMode]. */
        fun getJokePluginParam(): Int = currentMode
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
