/*
 * Plain pair of nullable title and content strings describing one abnormality.
 */
package com.torvenix.pellanix.basecommons.bean

class SystemAbnormalityEntity {
    var title: String? = null  //异常系统
    var content: String? = null  //异常原因
}
