package com.torvenix.pellanix.basecommons.utils

import android.view.View

/** The dialogs' name for a click listener that drops taps coming within [intervalMs] of the last one handled. */
fun View.debounceClick(intervalMs: Long = 500L, action: (View) -> Unit) = setThrottledClickListener(intervalMs, action)
