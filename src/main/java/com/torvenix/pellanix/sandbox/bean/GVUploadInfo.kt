/*
 * Holds an access key pair, security token and expiration string, plus a bucket name and upload
 * path for each upload kind.
 */
package com.torvenix.pellanix.sandbox.bean

class GVUploadInfo {
    /**
     * All fields are nullable and start null.
     */
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var securityToken: String? = null
    var expiration: String? = null
    var apkBucket: String? = null
    var imagesBucket: String? = null
    var videoBucket: String? = null
    var gameArchiveBucket: String? = null
    var apkUploadPath: String? = null
    var imagesUploadPath: String? = null
    var videoUploadPath: String? = null
    var gameArchiveUploadPath: String? = null
}
