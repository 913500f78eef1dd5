package com.torvenix.pellanix.sandbox.bean.event

/**
 * Posted on the EventBus while Google's framework apps are downloaded for the sandbox: the step
 * (type, e.g. 2 downloading, 3 failed, 5 done), the progress in percent and the text shown with it.
 */
class GoogleProgressEvent(var type: Int = 0, var progress: Int = 0) {
    var downloadHint: String? = null
}
