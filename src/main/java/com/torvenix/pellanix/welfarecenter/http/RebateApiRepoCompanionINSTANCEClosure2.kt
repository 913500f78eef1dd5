/*
 * Builds a new RebateApiRepo on every invoke, acting as a factory function.
 */
package com.torvenix.pellanix.welfarecenter.http

object RebateApiRepoCompanionINSTANCEClosure2 : () -> RebateApiRepo {
    override fun invoke(): RebateApiRepo {
        return RebateApiRepo()
    }
}
