/*
 * Holds temporary storage credentials with their expiry, plus a separate upload path and bucket
 * for images, videos and APK files.
 */
package com.torvenix.pellanix.basecommons.bean

class UploadInfo {
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var securityToken: String? = null
    var expiration: String? = null
    var imagesUploadPath: String? = null
    var videoUploadPath: String? = null
    var apkUploadPath: String? = null
    var imagesBucket: String? = null
    var videoBucket: String? = null
    var apkBucket: String? = null
}
