/*
 * Shared singleton callback that returns a new, empty string list on each call.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

object BmAppDetailActivityNumberClosure2 : Function0<List<String>> { override fun invoke(): List<String> = ArrayList() }
