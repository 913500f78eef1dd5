/*
 * Removes four fixed folders under the shared storage Download directory. The deletions run on the
 * IO dispatcher, so the calling coroutine's thread is not blocked by the file work.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.os.Environment
import com.torvenix.pellanix.sandbox.utils.OldSandboxUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 懒加载初始化方法
 */
class SandboxHomeFragmentLazyInitClosure2 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // withContext suspends the caller until all four deletions have finished, one after
        // another in the listed order.
        withContext(Dispatchers.IO) {
            OldSandboxUtils.deleteDir(Environment.getExternalStorageDirectory().absolutePath + "/Download/jmagic64")
            OldSandboxUtils.deleteDir(Environment.getExternalStorageDirectory().absolutePath + "/Download/jmagic32")
            OldSandboxUtils.deleteDir(Environment.getExternalStorageDirectory().absolutePath + "/Download/magic32")
            OldSandboxUtils.deleteDir(Environment.getExternalStorageDirectory().absolutePath + "/Download/magic64")
        }
    }
}
