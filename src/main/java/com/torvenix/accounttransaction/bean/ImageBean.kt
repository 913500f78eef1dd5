package com.torvenix.accounttransaction.bean

import app.callback3.ImageInfo

class ImageBean : ImageInfo {
    var goodsId:Int = 0
    var id:Int = 0
    var url: String? = null
    /**
     * Thumbnail comes straight from url, so it is null whenever url is unset.
     */
    override val image_url: String?  //图片缩略图
        get() {
            return url
        }
    /**
     * The placeholder colour is fixed at #f4f4f4 for every image.
     */
    override val patterColor: String  // 图片缩略色 默认 #f4f4f4
        get() {
            return "#f4f4f4"
        }
}
