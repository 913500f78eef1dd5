/*
 * Pairs a request-success flag with an optional URL that defaults to null.
 */
package com.torvenix.pellanix.webmodule.bean

 class H5UrlInfo @JvmOverloads constructor(var isRequestSuccess: Boolean, var url: String? = null)
