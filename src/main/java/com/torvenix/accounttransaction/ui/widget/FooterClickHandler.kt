package com.torvenix.accounttransaction.ui.widget

import accounttransaction.model.GoTreasurePageEvent
import android.view.View
import app.util.RouterNavigator
import org.greenrobot.eventbus.EventBus

/**
 * 描述：处理footer响应事件
 */
val FooterClickHandler: (View) -> Unit = {
    RouterNavigator.navigate("/app/MainActivity")
    EventBus.getDefault().postSticky(GoTreasurePageEvent())
}
