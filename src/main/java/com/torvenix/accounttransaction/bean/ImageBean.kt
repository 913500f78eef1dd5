/*
 * Serves a stored image URL through ImageInfo and PatternEntity, so one object gives both a
 * thumbnail URL and a placeholder colour.
 */
package com.torvenix.accounttransaction.bean

import app.callback3.ImageInfo
import com.pellanix.basecommonlib.interfaces.PatternEntity

class ImageBean : ImageInfo, PatternEntity {
    var goodsId:Int = 0
    var id:Int = 0
    var url: String? = null
    override fun getImage_url(): String? {  //图片缩略图
        return url
    }
    /**
     * Returns the same fixed colour whatever url holds, even when url is null.
     */
    override fun getPatterColor(): String {  // 图片缩略色 默认 #f4f4f4
        return "#f4f4f4"
    }
}
