/*
 * Holds mutable comment text, an added count, a position, two names and a flag.
 */
package com.torvenix.pellanix.appcenter.data.event

class RefreshCommentEvent {
    var content: String? = null
    var addCommentSize: Int = 0
    var position: Int = 0
    var replayUserName: String? = null
    var userName: String? = null
    var isHostStar = false
}
