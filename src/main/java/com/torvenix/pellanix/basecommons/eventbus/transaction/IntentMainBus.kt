/*
 * Event payload carrying either an appId or a status code.
 */
package com.torvenix.pellanix.basecommons.eventbus.transaction

class IntentMainBus(var appId: String?) {

    var status: Int = 0

    /**
     * The status-only form leaves appId null.
     */
    constructor(status: Int) : this(null) {
        this.status = status
    }

}
