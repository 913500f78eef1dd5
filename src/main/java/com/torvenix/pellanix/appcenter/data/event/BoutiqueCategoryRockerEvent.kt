/*
 * Immutable event carrying a position, paging values and a Long data id.
 */
package com.torvenix.pellanix.appcenter.data.event

class BoutiqueCategoryRockerEvent(
    val position: Int,
    val pageNum: Int,
    val pageSize: Int,
    val dataId: Long
)
