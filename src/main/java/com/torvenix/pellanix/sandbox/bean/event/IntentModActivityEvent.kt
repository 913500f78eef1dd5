/*
 * Carries an optional app id, which stays null unless the creator passes one.
 */
package com.torvenix.pellanix.sandbox.bean.event

class IntentModActivityEvent(
    var appId: String? = null
) {
}
