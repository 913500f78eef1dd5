/*
 * Holds three nullable lists of RivalsTypeEntity, each null until assigned.
 */
package com.torvenix.pellanix.appcenter.data.bean.rivals

class RivalsAppEntity {
    var appNameType: List<RivalsTypeEntity>? = null
    var endPackageNameType: List<RivalsTypeEntity>? = null
    var secondPackageNameType: List<RivalsTypeEntity>? = null
}
