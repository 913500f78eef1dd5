package com.fennonor.ipc

/** A cloud-save transfer the mod app carries out for a game installed in it (cloudDownload, cloudUpload). */
class ModCloudMessage {
    var userId: String? = null
    var token: String? = null
    var gamePackageName: String? = null
    var strLocalArchivePath: String? = null
    var strCloudArchiveUrl: String? = null
    var coverId: String? = null
    var coverName: String? = null
    var isModDown: Boolean = false
    var isArchiveEncode: Boolean = false
}
