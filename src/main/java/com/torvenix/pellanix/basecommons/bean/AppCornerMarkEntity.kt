/*
 * Serializable corner-mark record whose three properties must all be given at construction.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class AppCornerMarkEntity(var appId: Int, var cornerMarkUrl: String, var id: Int) : Serializable
