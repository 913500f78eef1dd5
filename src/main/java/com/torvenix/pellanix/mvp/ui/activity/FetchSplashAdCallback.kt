/*
 * A no-argument callback whose invocation has no effect and returns Unit.
 */
package com.torvenix.pellanix.mvp.ui.activity

object FetchSplashAdCallback : Function0<Unit>{

    override fun invoke() {
    }

}
