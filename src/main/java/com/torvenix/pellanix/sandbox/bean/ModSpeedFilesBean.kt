/*
 * Describes one speed file; its maximum multiple is kept as a string.
 */
package com.torvenix.pellanix.sandbox.bean

data class ModSpeedFilesBean(
    val fileUrl: String,
    val speedFileName: String,
    val maxSpeedMultiple: String,
    val speedType: Int,
    val speedTip: String
)
