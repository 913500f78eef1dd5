/*
 * Turns download events from EventBus into handler messages and dispatches them to overridable
 * hooks. Each onEvent overload tags the event's value with a companion code, and the handler maps
 * that code to updateProgress, handleExcption or handleAppDelete. Subscription begins in
 * onViewCreated and ends in onDestroy, while onCreate and onDestroy set and clear
 * DownloadEventHub's context.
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
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseObserverLazyFragment<T : ViewDataBinding> : LazyVmFragment<T>() {

    companion object {
        const val PROGRESS_UPDATE = 1
        const val PROGRESS_EXCEPTION = 2
        const val APP_DELETE = 3
    }

    // lambda 实现方式
    @JvmField
    val handler = Handler(Handler.Callback {
        // The Handler uses the Looper of the thread that builds the fragment, so hooks run there
        // whatever thread posted the event; a null obj skips the hook.
        when (it.what) {
            PROGRESS_UPDATE ->
                it.obj?.also { obj -> updateProgress(obj) }
            PROGRESS_EXCEPTION ->
                it.obj?.also { obj -> handleExcption(obj) }
            APP_DELETE ->
                it.obj?.also { obj -> handleAppDelete(obj) }
        }
        // Returning false also runs Handler.handleMessage, which is empty in the base Handler.
        false
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DownloadEventHub.getInstance().setContext(activity)
    }


    override fun onDestroy() {
        // Unregistering first stops new events from queueing messages, though ones already queued
        // still reach the hooks.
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
        // The view can be recreated, calling this again, and EventBus throws when one subscriber
        // registers twice.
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
