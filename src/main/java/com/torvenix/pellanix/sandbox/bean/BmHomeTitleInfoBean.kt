/*
 * Immutable record of a code, id, statistics type and TitleInfoBean list.
 */
package com.torvenix.pellanix.sandbox.bean

data class BmHomeTitleInfoBean(
    val code: String,
    val id: Int,
    val statisticsType: String,
    val data: List<TitleInfoBean>
)
