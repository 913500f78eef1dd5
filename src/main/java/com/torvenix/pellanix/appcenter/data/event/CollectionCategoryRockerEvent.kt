/*
 * Immutable event with position, page number, page size and Long data id.
 */
package com.torvenix.pellanix.appcenter.data.event

class CollectionCategoryRockerEvent(
    val position: Int,
    val pageNum: Int,
    val pageSize: Int,
    val dataId: Long
)
