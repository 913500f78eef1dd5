package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

import kotlin.jvm.JvmField

class MsgInfo : Serializable{
    /**
     * 返回给客户端信息(如果敏感词是消息第一个字，消息返回最后
    3个敏感词字符串+***号)
     */
    @JvmField
    var msg:String?= null
    /**
     * 审核状态(0 审核中 1 审核通过)
     */
    @JvmField
    var state:Int = 0
    /**
     * 语音状态(0 审核中 1 审核通过   2审核不通过)
     */
    @JvmField
    var speech_state:Int = 0
}
