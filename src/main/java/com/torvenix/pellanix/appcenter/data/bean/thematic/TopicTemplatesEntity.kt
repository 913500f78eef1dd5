package com.torvenix.pellanix.appcenter.data.bean.thematic

/**
 * Each template groups topic entries under one code and style name.
 */
class TopicTemplatesEntity {
    var id = 0 //模版id             integer($int32)
    var name: String?= null //模版名称             string
    var code: String? = null //模版code             string
    var orderStyleName: String? = null //样式名称   string
    var data: List<TopicDetailsEntity>?= null
}
