/*
 * Runs in the background for SpeedTimeReport and calls netDataCallBack on the listener every 30
 * seconds. When there is no listener or the call throws, it reports the elapsed whole seconds with
 * reportModUse and ends. Clearing isGoRunning from outside ends the loop after the current sleep,
 * with no report from this thread.
 */
package com.torvenix.pellanix.sandbox.utils

import app.util.BmLog
import com.torvenix.pellanix.sandbox.vm.SandboxReportVM
import com.fennonor.aidl.IResultListener

class TimeThread(val startTime: Long, var resultListener: IResultListener?) : Thread() {

    /**
     * Cleared either by SpeedTimeReport.stopTime or by this thread after it reports.
     */
    var isGoRunning = true
    val SLEEP_TIME: Long = 30 * 1000 //每30秒检测一次


    override fun run() {
        super.run()

        while (isGoRunning) {
            var isAlodRun = false // 是否执行了
            try {
                if (resultListener != null) {
                    resultListener?.netDataCallBack("test", "")
                    isAlodRun = true
                }
                BmLog.logMessage("Joy_Test", "TimeThread resultListener?.netDataCallBack  $isAlodRun")
            } catch (e: Exception) {
                e.printStackTrace()
                BmLog.logMessage("Joy_Test", "TimeThread resultListener?.netDataCallBack  Exception")
                isAlodRun = false
            }

            val stopTime = System.currentTimeMillis()
            val time = (stopTime - startTime) / 1000
            // Checking isGoRunning here skips the report when stopTime has already cleared the
            // flag, because stopTime makes its own report. For example, a callback that fails 95 s
            // after the start reports 95.
            if (!isAlodRun && isGoRunning) { //回调未执行且仍在运行时上报并结束
                SandboxReportVM.reportModUse(4, 1, 0, 0, time.toInt())
                isGoRunning = false
                break
            }
            // Because the loop sleeps first, a stop request can take up to 30 seconds to end the
            // thread.
            sleep(SLEEP_TIME)
            BmLog.logMessage("Joy_Test", "TimeThread running")
        }
    }
}
