/*
 * Holds a numeric status and an optional text message, filled through one of four constructors; an
 * unset status stays 0 and an unset msg stays null.
 */
package com.torvenix.pellanix.msgcenter.bean

class Message {

    /**
     * Prints as Message{status=1, msg='ok'}, and a null msg prints as msg='null'.
     */
    override fun toString(): String {
        return "Message{" +
                "status=" + status +
                ", msg='" + msg + '\''.toString() +
                '}'.toString()
    }

    var status: Int = 0
    var msg: String? = null

    constructor()

    constructor(status: Int) {
        this.status = status
    }

    constructor(msg: String?) {
        this.msg = msg
    }

    constructor(status: Int, msg: String?) {
        this.status = status
        this.msg = msg
    }
}
