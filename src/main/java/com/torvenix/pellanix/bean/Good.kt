/*
 * Immutable holder of numeric amounts and type codes plus display strings; as a data class it
 * compares and copies over all ten fields.
 */
package com.torvenix.pellanix.bean

data class Good(val faceAmount: Int, val faceAmountStr: String, val instructions: String, val name: String,
val requirementAmountStr: String, val suitScopeStr: String, val type: Int, val useCondition: Int,
val validityStr: String, val voucherType: Int)
