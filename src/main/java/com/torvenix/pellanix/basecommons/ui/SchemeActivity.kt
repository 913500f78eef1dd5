package com.torvenix.pellanix.basecommons.ui

import android.app.Activity
import android.os.Bundle
import com.tencent.qqmini.sdk.MiniSDK

/**
 * Opened by a mini-game shortcut on the home screen (app.util.ShortcutCreator): starts the mini
 * game whose id the shortcut carries in "shortcut_appid", then closes.
 */
class SchemeActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appId = intent?.getStringExtra("shortcut_appid")
        if (!appId.isNullOrEmpty()) {
            MiniSDK.startMiniApp(this, appId)
        }
        finish()
    }
}
