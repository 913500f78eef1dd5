/*
 * Single-method generic callback that a Kotlin lambda can implement.
 */
package com.torvenix.pellanix.sandbox.interfaces

fun interface Callback<T> {
    fun callback(result: T)
}
