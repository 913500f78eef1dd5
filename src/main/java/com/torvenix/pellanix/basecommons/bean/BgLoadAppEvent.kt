/*
 * Pairs a nullable app id with a visibility flag.
 */
package com.torvenix.pellanix.basecommons.bean

class BgLoadAppEvent(val appId: Long?, val showVisible: Boolean) {
  /**
   * Null until a caller assigns it after construction.
   */
  var appIconUrl: String? = null
  var appName: String? = null
}
