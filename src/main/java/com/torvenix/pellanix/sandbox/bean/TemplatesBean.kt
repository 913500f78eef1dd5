/*
 * One template section: a code, plus an optional data list and title.
 */
package com.torvenix.pellanix.sandbox.bean

data class TemplatesBean(
    val code: String,
    val data: List<AdvAndModBean>?,
    val title: BmHomeTitleInfoBean?
)
