/*
 * Holds an optional push client id, which can be set through the constructor or assigned later.
 */
package com.torvenix.pellanix.basecommons.eventbus.usercenter

class  PushInfo{
    constructor(pushClientId: String?) {
        this.pushClientId = pushClientId
    }
    constructor()

    var pushClientId:String?=null
}
