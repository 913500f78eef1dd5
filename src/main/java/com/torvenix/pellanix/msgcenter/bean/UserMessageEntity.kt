/*
 * Mutable holder for one user message as shown in a message list. Every text field starts null and
 * every numeric field starts 0, including prompt type, read state, id, type, expiry flag, unique
 * id and unread count, so a missing value reads as 0 rather than failing.
 */
package com.torvenix.pellanix.msgcenter.bean

class UserMessageEntity {
    /**
     * 详细描述
     */
    var content: String? = null

    var createTimeStr: String? = null

    /**
     * 消息启弹方式
     */
    var promptType = 0
    /**
     * 标题
     */
    var title: String? = null

    /**
     * 摘要信息
     */
    var introduction: String? = null

    /**
     * 跳转信息字段
     */
    var jumpRule: String? = null

    /**
     * 阅读状态
     */
    var readState = 0

    /**
     * 消息ID
     */
    var id = 0

    /**
     * 类型
     */
    var type = 0
    var imgUrl: String? = null
    var typeName // 消息类型名称
            : String? = null
    var pushTimeStr: String? = null
    var expireFlag // 该消息是否过期
            = 0

    var uniqueId = 0
    var unreadNum // 消息次数
            = 0
    var icon: String? = null
}
