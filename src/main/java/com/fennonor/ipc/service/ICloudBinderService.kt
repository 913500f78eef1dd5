package com.fennonor.ipc.service

import com.fennonor.interfaces.OnCallbackListener
import com.fennonor.ipc.ModCloudMessage
import joke.library.hermes.annotation.ClassId
import joke.library.hermes.annotation.MethodId

/**
 * Cloud saves of the games installed in the 64-bit mod app, served by its process over Hermes:
 * the archive is read or written there. Results come back as text ("cloudDownlodSuccess..." /
 * "cloudUploadSuccess...").
 */
@ClassId("ICloudBinderService")
interface ICloudBinderService {

    @MethodId("cloudDownload")
    fun cloudDownload(modCloudMessage: ModCloudMessage, callbackListener: OnCallbackListener<String>?)

    @MethodId("cloudUpload")
    fun cloudUpload(modCloudMessage: ModCloudMessage, callbackListener: OnCallbackListener<String>?)

    @MethodId("checkCloudFileExit")
    fun checkCloudFileExit(strLocalArchivePath: String?): Boolean
}
