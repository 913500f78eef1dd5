/*
 * Calls lazyInit once per created view, on the first resume while the fragment is not hidden;
 * onDestroyView resets the flag so a rebuilt view loads again.
 */
package com.torvenix.pellanix.basecommons.base.fragment

import androidx.databinding.ViewDataBinding

import app.util.BmLog

abstract class LazyVmFragment<T : ViewDataBinding?> : BaseVmFragment<T>() {

    private var isLoaded = false
    /**
     * 声明懒加载
     */
    abstract fun lazyInit()

    override fun onResume() {
        super.onResume()
        if (!isLoaded && !isHidden) {
            BmLog.logDebugWithSource("janus_test", "lazyInit")
            lazyInit()
            isLoaded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
    }
}
