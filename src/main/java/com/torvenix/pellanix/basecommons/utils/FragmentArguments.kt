package com.torvenix.pellanix.basecommons.utils

import android.os.Bundle
import androidx.fragment.app.Fragment

/** The fragment with a new arguments bundle that [fill] writes; the fragments' getInstance use it. */
fun <T : Fragment> T.withArguments(fill: (Bundle) -> Unit): T = apply { arguments = Bundle().also(fill) }
