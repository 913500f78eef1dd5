/*
 * Times one session. startTime records the clock and starts a TimeThread with the listener.
 * stopTime halts that thread and reports the elapsed seconds through reportModUse.
 */
package com.torvenix.pellanix.sandbox.utils

import com.torvenix.pellanix.sandbox.vm.SandboxReportVM
import com.fennonor.aidl.IResultListener

class SpeedTimeReport(var resultListener: IResultListener? = null) {

    private var startTime: Long = 0
    private var thread: TimeThread? = null


    fun startTime() {
        // Works only once per instance, because startTime is never reset. Later calls do nothing.
        if (startTime == 0L) {
            startTime = System.currentTimeMillis()

            thread = TimeThread(startTime, resultListener)
            thread?.start()
        }
    }

    fun stopTime() {
        thread?.isGoRunning = false
        val stopTime = System.currentTimeMillis()
        // Integer division truncates the result. For example, a start at 1000000 ms and a stop at
        // 1095500 ms reports 95 seconds.
        val time = (stopTime - (thread?.startTime ?: 0).toLong()) / 1000
        SandboxReportVM.reportModUse(4, 1, 0, 0,  time.toInt())

    }

}
