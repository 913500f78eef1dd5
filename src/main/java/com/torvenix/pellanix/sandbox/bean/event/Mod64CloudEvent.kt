/*
 * Mutable event with a status and a nullable object name and URL.
 */
package com.torvenix.pellanix.sandbox.bean.event

class Mod64CloudEvent {
    var stauts = 0
    var objecName: String? = null
    var url: String? = null
}
