/*
 * Records one app started in the sandbox, with its package, process and ids.
 */
package com.torvenix.pellanix.sandbox.bean

import java.io.Serializable

class StartedAppInfo : Serializable {
    var packageName: String? = null
    var processName: String? = null
    var vpid = 0 // 沙箱中用来代表一个进程
    var pid = 0 // 沙箱中也有一个子进程不过没有activity，通过这个参数可以获取一个准确的数据ActivityManager.RunningAppProcessInfo.pid
    /**
     * Integer, not Boolean, unlike the 64-bit flag.
     */
    var isAccelerator = 0 // 加速模式
    var isIs64Apk = false
}
