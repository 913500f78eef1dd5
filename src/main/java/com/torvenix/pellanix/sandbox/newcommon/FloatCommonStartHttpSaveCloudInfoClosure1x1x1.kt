/*
 * When invoked inside a coroutine, this only shows a fixed toast message and ignores its scope.
 */
package com.torvenix.pellanix.sandbox.newcommon

import app.common.base.helper.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope

class FloatCommonStartHttpSaveCloudInfoClosure1x1x1 : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ToastUtils.show("云存档上传失败")
    }
}
