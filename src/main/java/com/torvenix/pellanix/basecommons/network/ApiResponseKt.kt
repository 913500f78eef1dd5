/*
 * Opens the login screen with Auto_login set to true when a token fails. It acts at most once per
 * three-second window, and not while the top activity is LoadingActivity or LoginActivity.
 */
@file:JvmName("ApiResponseKt")

package com.torvenix.pellanix.basecommons.network

import android.os.Bundle

import app.util.ActivityStack
import app.util.RouterNavigator

private const val interval = 3 * 1000
var lastTime = 0L
val whiteList = arrayListOf("LoadingActivity", "LoginActivity")

fun tokenFail() {
    val currentTime = System.currentTimeMillis()
    // 3s内 不重复处理 token 失效
    if (lastTime != 0L && (currentTime - lastTime) < interval) return

    val topActivity = ActivityStack.currentActivity()

    if (topActivity != null && whiteList.contains(topActivity::class.java.simpleName)) return

    // The window starts only when a redirect actually happens. For example, after a redirect at
    // t=0, a call at t=2000 is skipped and one at t=3000 redirects.
    lastTime = currentTime
    val bundle = Bundle()
    bundle.putBoolean("Auto_login", true)
    RouterNavigator.navigateWithBundle(bundle, "/userCenter/LoginActivity")
}
