/*
 * Holds one app id, defaulting to 0, settable only within the class.
 */
package com.torvenix.pellanix.appcenter.data.bean.appsharedetails

class ShareSuccess {
    var appId = 0
        private set
}
