/*
 * Mutable holder for a single boolean flag that starts as false.
 */
package com.torvenix.pellanix.bean

class SandBoxBean {
    var checkBool = false
}
