/*
 * Holds a close flag together with a username and password.
 */
package com.torvenix.pellanix.usercenter.bean

class Close(
    var close:Boolean,
    var username: String,
    var password: String
)
