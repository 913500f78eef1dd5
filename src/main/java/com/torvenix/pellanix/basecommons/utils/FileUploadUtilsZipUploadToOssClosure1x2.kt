/*
 * Acts as a flow catch handler: on an upstream error it runs the failure callback and then prints
 * the stack trace, without emitting anything to the collector.
 */
package com.torvenix.pellanix.basecommons.utils

import kotlinx.coroutines.flow.FlowCollector
import java.io.File

/**
 * 上传失败时回调并打印异常
 */
class FileUploadUtilsZipUploadToOssClosure1x2(
    private val onFailure: () -> Unit
) : suspend (FlowCollector<File>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<File>, e: Throwable) {
        onFailure()
        e.printStackTrace()
    }
}
