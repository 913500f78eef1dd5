package com.torvenix.pellanix.basecommons.bean

import com.google.gson.annotations.SerializedName

/**
 * desc   : 上架配置
 */
class PlayOfOnlineBean {

    //跳转地址
    var jumpUrl: String? = null
    //开关：1.开；0.关
    @SerializedName("switch")
    var switchX: String? = null

}
