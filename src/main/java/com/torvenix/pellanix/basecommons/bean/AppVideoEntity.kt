/*
 * Serializable app video record: video URL, thumbnail, banner image URL and display orientation
 * code.
 */
package com.torvenix.pellanix.basecommons.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class AppVideoEntity : Serializable {
    var url: String? = null
    var thumbnail: String? = null
    var id = 0
    var appId = 0
    var bannerImageUrl: String? = null
    var displayWay: String? = null //视屏展示方式  H：横屏  V：竖屏
}
