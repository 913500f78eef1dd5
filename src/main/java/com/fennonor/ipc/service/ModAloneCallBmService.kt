/*
 * Shares one instance whose string-id-tagged methods pack the cached user id and three saved
 * preferences into JSON, record each package's launch result in ModTimerTask.StatusMap on the main
 * thread, and forward a parsed JSON usage report to TaskUtils.modOnlineTime only when totalTime
 * and userId are both nonzero.
 */
package com.fennonor.ipc.service

import android.text.TextUtils
import android.util.Log
import app.util.PreferenceHelper
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.gf.p.bean.GameOnlineBean
import com.google.gson.Gson
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.sandbox.utils.ModTimerTask
import com.torvenix.pellanix.sandbox.utils.TaskUtils
import joke.library.hermes.annotation.ClassId
import joke.library.hermes.annotation.MethodId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * <p>
 * 文件描述：maigc进程之间通信服务
 */
@ClassId("ModAloneCallBmService")
class ModAloneCallBmService private constructor() {

    /**
     * Built once on first access under a lock; the private constructor makes this the only way to
     * get one.
     */
    companion object {
        @JvmStatic
        val instance: ModAloneCallBmService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ModAloneCallBmService()
        }
    }

    //获取当前启动的包名/名字/appid/usrid
    @MethodId("getHostMainUseInfo")
    fun getHostMainUseInfo():String{
        val gameOnlineBean = GameOnlineBean().apply {
            // The !! throws if the cache returns null, so no JSON is built without a user.
            userId = SystemUserCache.getSystemUserCache()!!.userId
            packageName = PreferenceHelper.getString("sh_package")
            appName = PreferenceHelper.getString("sh_appName")
            appId = PreferenceHelper.getString("sh_appId")
        }
        return  Gson().toJson(gameOnlineBean)
    }

    //启动游戏回调
    @MethodId("miagicStartApp")
    fun miagicStartApp(appId: String, appName: String, packageName: String, isSuccess: Boolean) {
        // Returns before the status is written; the write runs later on the main thread.
        GlobalScope.launch {
            withContext(Dispatchers.Main){
                Log.w("dev__","启动成功失败--"+isSuccess)
                if (isSuccess) {//启动成功
                    // A later call for the same package overwrites this, e.g. a failure after a
                    // success leaves "fail".
                    ModTimerTask.StatusMap[packageName] = "success"
                } else {//启动失败
                    ModTimerTask.StatusMap[packageName] = "fail"
                }
            }
        }
    }

    @MethodId("reportUseMagicTime")
    fun reportUseMagicTime(useJson: String) {

        Log.w("janus_test","远程包时长上报："+useJson)
        if (!TextUtils.isEmpty(useJson)) {
            val gameOnlineBean = Gson().fromJson(useJson, GameOnlineBean::class.java)
            if (gameOnlineBean.totalTime != 0L && gameOnlineBean.userId != 0L) {
                TaskUtils.modOnlineTime(BaseApplication.getInstance(), gameOnlineBean) { }
            }
        }
    }
}
