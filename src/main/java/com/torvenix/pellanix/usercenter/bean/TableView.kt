/*
 * Immutable pair of non-null strings forming one two-column table row.
 */
package com.torvenix.pellanix.usercenter.bean

data class TableView(
    val column1: String,//第一列
    val column2: String,//第二列
)
