package com.torvenix.downframework.ui.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.download.control.DownloadEventHub
import app.model.ValueHolderD
import app.model.ValueHolderE
import app.model.ValueHolderF
import com.torvenix.pellanix.basecommons.base.activity.BasePageLoadActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * desc   : 基于EventBus活动基类
 */
abstract class BaseObserverPageLoadActivity<Y, T : ViewDataBinding> : BasePageLoadActivity<Y, T>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens after super.onCreate, so all three onEvent subscribers are live for
        // the whole time between this and the matching unregister in onDestroy.
        EventBus.getDefault().register(this)
        DownloadEventHub.getInstance().setContext(this)
    }

    override fun onDestroy() {
        // Unregister before super.onDestroy so no progress, error or delete event reaches a page
        // that is being torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        // Clears the context given to the hub in onCreate, unless a newer page has since given its
        // own, so the hub does not keep holding this activity after it is destroyed.
        if (DownloadEventHub.getInstance().context === this) {
            DownloadEventHub.getInstance().clearContext()
        }
    }

    /**
     * 更新下载进度
     */
    @Subscribe
    open fun onEvent(event: ValueHolderF) {
        updateProgress(event.value)
    }

    /**
     * 处理异常
     */
    @Subscribe
    open fun onEvent(event: ValueHolderE) {
        handleExcption(event.value)
    }

    /**
     * 应用删除
     */
    @Subscribe
    open fun onEvent(event: ValueHolderD) {
        handleAppDelete(event.value)
    }

    /**
     * The default ignores the event and returns 0; subclasses override it to react to progress
     * events.
     */
    open fun updateProgress(obj: Any?): Int {
        return 0
    }

    open fun handleAppDelete(obj: Any?) {

    }

    open fun handleExcption(obj: Any?) {

    }
}
