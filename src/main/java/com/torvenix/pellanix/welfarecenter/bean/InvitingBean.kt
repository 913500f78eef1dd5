package com.torvenix.pellanix.welfarecenter.bean

/**
 * Share link, title, text and icon for inviting friends.
 */
class InvitingBean {
    /**
     * url : https://www.baidu.com/
     * title :
     * content : https://www.baidu.com/
     * icon :
     */
    var url: String? = null
    var title: String? = null
    var content: String? = null
    var icon: String? = null
}
