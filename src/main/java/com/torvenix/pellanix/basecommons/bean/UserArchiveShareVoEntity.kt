/*
 * Serializable summary of a shared archive: title, user name, share flag and share count.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class UserArchiveShareVoEntity : Serializable {

    var title //档案标题
            : String? = null
    var userName //用户名
            : String? = null
    var shareExist //是否需要分享
            = 0
    var shareNum //共享用户或者共享渠道数量
            = 0
}
