/*
 * Holds the praise and reply counts for one comment, both defaulting to zero.
 */
package com.torvenix.pellanix.appcenter.data.bean.comment

class CommentCountInfo {
    var praiseCount = 0
    var replyCount = 0
}
