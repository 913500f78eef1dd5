/*
 * Mutable record for one file entry: name, suffix, URLs, numeric type codes, target id and order,
 * each starting as null or zero.
 */
package com.torvenix.pellanix.basecommons.bean

class FileListEntity {
    var contentType: Int = 0
    var fileName: String? = null
    var fileSuffix: String? = null
    var fileType: Int = 0
    var thumbUrl: String? = null
    var url: String? = null
    var targetId: Int = 0
    var order: Int = 0
}
