/*
 * Serializable pair of a flag, false by default, and text content, empty by default.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class ReportShareBean : Serializable {
    var flag: Boolean = false
    var content: String = ""
}
