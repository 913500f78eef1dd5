/*
 * Supplies a new HomeRecommendRepo on every call, so no instance is shared.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import com.torvenix.pellanix.appcenter.repo.HomeRecommendRepo

object HomeRecommendVMRepoClosure2 : () -> HomeRecommendRepo {
    override fun invoke(): HomeRecommendRepo {
        return HomeRecommendRepo()
    }
}
