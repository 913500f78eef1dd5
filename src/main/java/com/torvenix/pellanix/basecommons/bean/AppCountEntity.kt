package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class AppCountEntity : Serializable {
    var appId = 0//八门是游戏id
    var downloadNum = 0//商店的下载量
    var h5PlayNum = 0//h5的下载量
    var heatNumber = 0//热度
    var id = 0
    var installNum = 0//安装数
    /**
     * This count covers both store and H5 downloads, separate from downloadNum and h5PlayNum.
     */
    var realDownloadNum = 0//八门商店和H5的真实下载量
}
