/*
 * Sends the cached user's token and a new contact string to the repository, and on each successful
 * emission stores that contact in the user cache and logs it.
 */
package com.torvenix.pellanix.sandbox.vm

import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.BmLog
import app.util.RequestParams
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class SandboxStartVMModifyContactClosure(
    private val contactInfo: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val map = RequestParams.buildBasicParams(BaseApplication.getBaseApplication())
        val user = SystemUserCache.accessor.getUser()
        // A missing user or a null contact becomes an empty string, so the request always carries
        // both keys, while the cache update below stores the original value, null included.
        map["token"] = user?.token ?:""
        map["contact"] = contactInfo ?:""
        // Failures are only printed, so nothing reaches the user cache and no error is reported to
        // the caller.
        SandboxRepo.modifyContact(map)
            .catch { it.printStackTrace() }
            .collect {
                SystemUserCache.accessor.setContact(contactInfo)
                BmLog.logInfo("用户联系方式已更新~")
            }
    }
}
