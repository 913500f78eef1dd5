/*
 * Scroll event whose mutable flag holds one of the three companion constants.
 */
package com.torvenix.pellanix.appcenter.data.event

class HomeScollEvent(var flag: Int) {
    companion object {
        const val PAGE_SCOLL_DOWN = 1//页面向下滚动
        const val PAGE_SCOLL_TO_TOP = 2//页面滚动至顶部
        const val EVENT_SCOLL_TO_TOP = 3
    }
}
