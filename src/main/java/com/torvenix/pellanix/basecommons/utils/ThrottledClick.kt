package com.torvenix.pellanix.basecommons.utils

import android.os.SystemClock
import android.view.View

/** Click listener that ignores clicks coming within [intervalMs] of the last one handled. */
fun View.setThrottledClickListener(intervalMs: Long = 500L, action: (View) -> Unit) {
    var last = 0L
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (last != 0L && now - last < intervalMs) return@setOnClickListener
        last = now
        action(v)
    }
}
