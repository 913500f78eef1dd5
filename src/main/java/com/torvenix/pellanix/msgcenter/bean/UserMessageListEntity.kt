/*
 * Holds one list of user messages with unread counts per category. The list starts null rather
 * than empty, and each Long count starts at 0.
 */
package com.torvenix.pellanix.msgcenter.bean

class UserMessageListEntity {
    var messages: List<UserMessageEntity>? = null
    /**
     * 官方消息未读数
     */
    var systemNum: Long = 0
    /**
     * 通知消息未读数
     */
    var noticeNum: Long = 0
    /**
     * 点赞消息未读数
     */
    var praiseNum: Long = 0
    /**
     * 评论消息未读数
     */
    var replyNum: Long = 0

    /**
     * 评论、点赞总未读数
     */
    var replyPraiseTotalNum: Long = 0
}
