/*
 * Service base that drives a LifecycleRegistry from service callbacks. onCreate creates it and
 * sends ON_CREATE; onStart sends ON_START, onBind ON_RESUME and onUnbind ON_STOP. onDestroy sends
 * ON_DESTROY, and after that the subclass's view model from getServiceVM() is passed this service.
 */
package com.torvenix.pellanix.basecommons.base

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * A[Service]'s lifecycle related impl with the help of [Lifecycle].
 */
abstract class LifecycleService : Service, LifecycleOwner {

    /**
     * Created only in onCreate; reading lifecycle before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry

    constructor() {
    }

    override // LifecycleOwner
    val lifecycle: Lifecycle get() = lifecycleRegistry

    override fun onBind(intent: Intent?): IBinder? {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        return null
    }

    override fun onCreate() {
        super.onCreate()
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        getServiceVM()?.observeLifecycle(this)
        super.onDestroy()
    }

    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        return super.onUnbind(intent)
    }

    /**
     * May return null, in which case onDestroy skips the view model call.
     */
    abstract fun getServiceVM(): BaseServiceVM?
}
