/*
 * Gives paged-loading fragments the same download-event plumbing: EventBus subscribers wrap each
 * event's value in a Message tagged PROGRESS_UPDATE, PROGRESS_EXCEPTION or APP_DELETE, and the
 * handler routes it to the matching open hook. Y is passed straight to BasePageLoadFragment.
 * Registration happens in onViewCreated and removal in onDestroy, which also clears the activity
 * that onCreate handed to DownloadEventHub.
 */
package com.torvenix.downframework.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.databinding.ViewDataBinding
import app.model.ValueHolderD
import app.model.ValueHolderE
import app.model.ValueHolderF
import app.download.control.DownloadEventHub
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseObserverPageLoadFragment<Y, T : ViewDataBinding> : BasePageLoadFragment<Y, T>() {

    companion object {
        const val PROGRESS_UPDATE = 1
        const val PROGRESS_EXCEPTION = 2
        const val APP_DELETE = 3
    }

    // lambda 实现方式
    @JvmField
    val handler = Handler(Handler.Callback {
        // Dispatch happens on the Looper of the thread that constructed the fragment, so
        // subscribers may be called from any poster thread; messages whose obj is null call no
        // hook.
        when (it.what) {
            PROGRESS_UPDATE ->
                it.obj?.also { obj -> updateProgress(obj) }
            PROGRESS_EXCEPTION ->
                it.obj?.also { obj -> handleExcption(obj) }
            APP_DELETE ->
                it.obj?.also { obj -> handleAppDelete(obj) }
        }
        false
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DownloadEventHub.getInstance().setContext(activity)
    }


    override fun onDestroy() {
        // Removed before super.onDestroy so no new event queues a message during teardown;
        // messages already queued are still delivered.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        DownloadEventHub.getInstance().clearContext()
    }

    @Subscribe
    fun onEvent(event: ValueHolderF) {
        val message = Message()
        message.what = PROGRESS_UPDATE
        val value = event.value
        message.obj = value
        handler.sendMessage(message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guards against a repeat onViewCreated after view recreation, since EventBus throws on a
        // second registration of the same object.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe
    fun onEvent(event: ValueHolderE) {
        val message = Message()
        message.what = PROGRESS_EXCEPTION
        val value = event.value
        message.obj = value
        handler.sendMessage(message)
    }

    @Subscribe
    open fun onEvent(event: ValueHolderD) {
        val message = Message()
        message.what = APP_DELETE
        val value = event.value
        message.obj = value
        handler.sendMessage(message)
    }

    open fun handleExcption(obj: Any?) {}
    open fun updateProgress(obj: Any?): Int {
        return 0
    }

    open fun handleAppDelete(obj: Any?) {}
}
