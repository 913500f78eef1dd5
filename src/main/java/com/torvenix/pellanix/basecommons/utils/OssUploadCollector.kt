/*
 * Collects a flow of files by starting an asynchronous upload through FileUploadUtils, named with
 * a fresh random UUID and a .jpg suffix, and passes the success and failure callbacks straight
 * through.
 */
package com.torvenix.pellanix.basecommons.utils

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import java.util.UUID

/**
 * 以随机文件名上传文件至阿里云OSS
 */
class OssUploadCollector(
    private val file: File,
    private val utils: FileUploadUtils,
    private val onSuccess: (result: PutObjectRequest) -> Unit,
    private val onFailure: () -> Unit
) : FlowCollector<File> {
    /**
     * Each emission starts a separate upload under a new name, so two emissions upload the same
     * file twice.
     */
    override suspend fun emit(value: File) {
        //上传的是创建时传入的文件，而不是收到的值
        utils.putObjectAsync(
            "${UUID.randomUUID()}.jpg",
            file.path,
            onSuccess,
            onFailure
        )
    }
}
