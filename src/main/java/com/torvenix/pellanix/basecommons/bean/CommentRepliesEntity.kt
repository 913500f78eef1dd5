/*
 * Holds one reply as a plain mutable record and does nothing else. CommentVosEntity keeps a list
 * of these in commentReplies. Each String field starts as null and each Int field starts as 0.
 */
package com.torvenix.pellanix.basecommons.bean

class CommentRepliesEntity {
    var author: String? = null
    var byReplyAuthor: String? = null
    /**
     * An unset reply id reads as 0, so it cannot be told apart from a real id of 0.
     */
    var byReplyId  = 0
    var byReplyPath: String? = null
    var commentAuthor: String? = null
    var commentId = 0
    /**
     * Has the same element type as CommentVosEntity.fileList, so both levels share one list shape.
     */
    var fileList: List<FileListEntity>? = null
    var headUrl: String? = null
    var id = 0
    var imei: String? = null
    var isPraise = 0
    var name: String? = null
    var nickname: String? = null
    var objectType = 0
    var officialReply: String? = null
    var portrait: String? = null
    var praiseNum = 0
    var remark: String? = null
    var replyContent: String? = null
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
