/*
 * Holds registration details as three non-null strings that are set only through the constructor
 * and stay mutable afterwards.
 */
package com.torvenix.pellanix.usercenter.bean.useinfo

class OnekeyRegisterEntity {
    var username: String
    var password: String
    var registerType: String

    constructor(username: String, password: String, registerType: String) {
        this.username = username
        this.password = password
        this.registerType = registerType

    }

    /**
     * Includes username and password, each in single quotes, but not registerType.
     */
    override fun toString(): String {
        return "OnekeyRegisterEntity{" +
                "username='" + username + '\''.toString() +
                ", password='" + password + '\''.toString() +
                '}'.toString()
    }
}
