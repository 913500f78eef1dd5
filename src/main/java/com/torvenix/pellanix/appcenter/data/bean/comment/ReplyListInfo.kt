package com.torvenix.pellanix.appcenter.data.bean.comment

/**
 * Names and content are non-null constructor values; flags default to 0.
 */
class ReplyListInfo(var userName: String, var content: String, var replayUserName: String) {
    var userId = 0
    var tag  //是否置顶 0否 1是
            = 0
    var vipLevel //vip等级 0无vip
            = 0
    var officeReply //是否是官方回复 0否 1是
            = 0
}
