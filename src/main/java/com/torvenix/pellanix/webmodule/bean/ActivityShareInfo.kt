/*
 * Holds a share's title, content, link and icon. forumId and id default to 0.
 */
package com.torvenix.pellanix.webmodule.bean

 class ActivityShareInfo(
    var title :String?,
    var content:String?,
    var linkUrl:String?,
    var icon:String?
) {
    var forumId :Int = 0
    var id :Int = 0
}
