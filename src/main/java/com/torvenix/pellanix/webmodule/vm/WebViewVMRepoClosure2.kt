/*
 * Function object that builds a new WebViewRepo on every call.
 */
package com.torvenix.pellanix.webmodule.vm

import com.torvenix.pellanix.webmodule.repo.WebViewRepo

/**
 * 创建WebViewRepo
 */
object WebViewVMRepoClosure2 : () -> WebViewRepo {
    override fun invoke(): WebViewRepo = WebViewRepo()
}
