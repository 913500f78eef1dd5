/*
 * Supplies a new AppRepo instance each time it is invoked.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.appcenter.repo.AppRepo

object CommentDetailsVMRepoClosure2 : () -> AppRepo {
    override fun invoke(): AppRepo = AppRepo()
}
