/*
 * Holds one top-level entry together with its nested replies in commentReplies. Most field names
 * and defaults match CommentRepliesEntity, so the same kinds of values sit at both levels.
 */
package com.torvenix.pellanix.basecommons.bean

class CommentVosEntity {
    var appId = 0
    var author: String? = null
    /**
     * A null list and an empty list are different states here, and code reading the replies must
     * handle both.
     */
    var commentReplies: List<CommentRepliesEntity>? = null
    var content: String? = null
    var fileList: List<FileListEntity>? = null
    var headUrl: String? = null
    var id = 0
    var imei: String? = null
    var isPraise = 0
    var name: String? = null
    var objectType = 0
    var officialReply: String? = null
    var portrait: String? = null
    var praiseNum = 0
    var remark: String? = null
    var replyNum = 0
    var replyType = 0
    var score = 0
    var tag = 0
    var tagName: String? = null
    var targetId = 0
    var targetName: String? = null
    var timeString: String? = null
    var total = 0
    var userName: String? = null
}
