/*
 * Shared singleton callback that returns a new, empty fragment list on each call.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import androidx.fragment.app.Fragment

object BmAppDetailActivityFragmentClosure2 : Function0<List<Fragment>> { override fun invoke(): List<Fragment> = ArrayList() }
