/*
 * Holds numeric error codes for custom ad loading, component, video display and render failures.
 */
package com.torvenix.pellanix.basecommons.adv.custom

object Const {

    /**
     * 加载广告出错
     */
    var LOAD_ERROR = 40000

    /**
     * 广告组件异常
     */
    var AD_ERROR = 40001

    /**
     * 视频展示出错
     */
    var VIDEO_ERROR = 40002

    /**
     * 渲染失败
     */
    var RENDER_FAIL = 40003
}
