/*
 * Holds an account and a password, both mutable and non-null strings.
 */
package com.torvenix.pellanix.usercenter.event

class RegisterEvent {
    var account: String
    var password: String

    constructor(account: String, password: String) {
        this.account = account
        this.password = password
    }
}
