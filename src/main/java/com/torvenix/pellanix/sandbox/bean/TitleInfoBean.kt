/*
 * Immutable holder for one title row with three texts and jump fields.
 */
package com.torvenix.pellanix.sandbox.bean

data class TitleInfoBean(
        val dataId: Int,
        val filter: String,
        val id: Int,
        val jumpType: Int,
        val leftTitle: String,
        val middleTitle: String,
        val rightTitle: String
)
