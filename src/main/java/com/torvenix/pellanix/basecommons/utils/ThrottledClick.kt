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

/** The screens' name for the same throttled click, with the interval first (default 500 ms). */
fun View.clickNoRepeat(mLastClickTime: Long = 500L, body: (View) -> Unit) = setThrottledClickListener(mLastClickTime, body)

/** The dialogs' name for a throttled click with the default interval. */
fun View.singleClick(action: (View) -> Unit) = setThrottledClickListener(action = action)

/** Another name callers give the throttled click with the default interval. */
fun View.setSafeClick(action: (View) -> Unit) = setThrottledClickListener(action = action)

/** The download rows' name for the throttled click, with the interval named duration. */
fun View.setOnDebounceClick(duration: Long = 500L, action: (View) -> Unit) = setThrottledClickListener(duration, action)

/** The sandbox screens' name for the throttled click with the default interval. */
fun View.clickWithDelay(delayMs: Long = 500L, action: (View) -> Unit) = setThrottledClickListener(delayMs, action)

/** The cloud-save screens' name for the throttled click with the default interval. */
fun View.throttleClick(action: (View) -> Unit) = setThrottledClickListener(action = action)

/** The comment rows' name for the throttled click, with the interval named interval. */
fun View.setDebouncedClick(interval: Long = 500L, action: (View) -> Unit) = setThrottledClickListener(interval, action)

/** The report screen's form of the throttled click, with its own interval. */
fun View.throttleClick(intervalMs: Long, action: (View) -> Unit) = setThrottledClickListener(intervalMs, action)

/** The VIP centre's name for the throttled click, with the interval first (default 500 ms). */
fun View.onDebounceClick(intervalMs: Long = 500L, action: (View) -> Unit) = setThrottledClickListener(intervalMs, action)

/** The drafts page's form of the throttled click, with the view first and the default interval. */
fun setDelayClick(view: View, action: (View) -> Unit) = view.setThrottledClickListener(action = action)
