package com.torvenix.pellanix.basecommons.utils

import android.content.res.Resources

/** This many dp in pixels on this screen (a margin, an item decoration's spacing), rounded. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
