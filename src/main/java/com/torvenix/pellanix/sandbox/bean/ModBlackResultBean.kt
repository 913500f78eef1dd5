/*
 * Wraps a single boolean flag; equality compares that flag alone.
 */
package com.torvenix.pellanix.sandbox.bean

data class ModBlackResultBean(val flag: Boolean)
