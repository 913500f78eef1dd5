/*
 * Creates a new MainRepo on every invoke, as a () -> MainRepo function.
 */
package com.torvenix.pellanix.vm

import com.torvenix.pellanix.repo.MainRepo

object RepoFactory : () -> MainRepo {
    override fun invoke(): MainRepo = MainRepo()
}
