/*
 * A bare Activity that, once created, hands itself to GTServiceManager.onActivityCreate and adds
 * no layout or logic of its own.
 */
package com.torvenix.pellanix.ui.activity

import android.app.Activity
import android.os.Bundle

import com.igexin.sdk.GTServiceManager

class BmPushDynamicActivity :Activity() {

    // 交给个推SDK处理页面创建
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GTServiceManager.getInstance().onActivityCreate(this)
    }



}
