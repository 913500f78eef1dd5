/*
 * Mutable, nullable holder for an archive's name, id and selection flag.
 */
package com.torvenix.pellanix.sandbox.bean

class ArchiveBean {
    var name: String? = null
    var id: Int? = 0
    var selectStat: Boolean? = false
}
