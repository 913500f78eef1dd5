/*
 * Immutable data class of three time values and a tip; equality compares all four fields.
 */
package com.torvenix.pellanix.appcenter.data.bean.appdetails

data class CloudGameTimeEntity(
    val totalTime: Int,
    val experienceLimit: Int,
    val remainTime: Int,
    val tipMsg: String
)
