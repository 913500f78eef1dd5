/*
 * Serializable tag with id, name, parentId, remark and a color kept as a string.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

//标签实体
class TagsEntity : Serializable {
    var id = 0
    var name: String? = null//标签名字
    var parentId = 0
    var remark: String? = null
    var color: String? = null//标签颜色
}
