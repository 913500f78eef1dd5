/*
 * Runs two background network requests and passes each result to an optional IResultListener as a
 * code plus a JSON string. Each method builds the public parameters, adds values read from
 * PreferenceHelper, and collects a Flow from ApiCommonRepo inside GlobalScope.launch. Upstream
 * errors are logged in catch and dropped, so a failed request never reaches the listener. Nothing
 * is returned to the caller.
 */
package com.torvenix.pellanix.sandbox.utils

import android.util.Log
import app.util.BmLog
import app.util.PreferenceHelper
import app.util.RequestParams
import app.core.json.JsonSerializer
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.sandbox.network.kt.ApiCommonRepo
import com.fennonor.aidl.IResultListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import org.json.JSONObject

object ModHttpUtil {
    /**
     * 获取:app是否属于黑名单
     */
    fun getBlackList(code: String, type: Int, resultListener: IResultListener? = null) {
        // The coroutine is not tied to any lifecycle, so it keeps running after the caller goes
        // away.
        GlobalScope.launch(Dispatchers.d()) {
            val map: MutableMap<String, String> =
                RequestParams.getPublicParams(BaseApplication.getBaseApplication())
            val packageName = PreferenceHelper.getString("sh_package")
            val appName = PreferenceHelper.getString("sh_appName")
            map["packageName"] = packageName
            map["appName"] = appName
            map["type"] = type.toString()
            ApiCommonRepo.INSTANCE.modAppIsBlack(map)
                .catch {
                    it.printStackTrace()
                    BmLog.logInfo("modAppIsBlack:" + it.message)
                }
                .collect {
                    try {
                        // The whole response object is serialized. If that throws, the exception
                        // is caught below and this item produces no callback.
                        val data = JsonSerializer().toJson(it)
                        BmLog.logInfo("modAppIsBlack--resultData:$data")
                        // The caller's code is passed back unchanged, so one listener can tell
                        // several requests apart.
                        resultListener?.netDataCallBack(code, data)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
        }
    }

    fun getSpeedTips(resultListener: IResultListener? = null) {
        Log.i("Worse.Tan","GlobalScope.launch getSpeedTips")
        GlobalScope.launch(Dispatchers.d()) {
            val map: MutableMap<String, String> =
                RequestParams.getPublicParams(BaseApplication.getBaseApplication())
            val appId = PreferenceHelper.getString("sh_appId")

            // 无效的 appId 不请求
            if (appId == "1999999" || appId == "0"){
                Log.i("Worse.Tan", "http getSpeedTips appId error")
                // This ends the coroutine before any request is made, so the listener is never
                // called.
                return@launch
            }

            map["appId"] = appId
            ApiCommonRepo.INSTANCE.appSpeedTips(map)
                .catch {
                    it.printStackTrace()
                    BmLog.logInfo("appSpeedTips:" + it.message)
                    Log.i("Worse.Tan", "http getSpeedTips catch msg = ${it.message}")
                }
                .collect {
                    try {
                        // A null item is skipped silently. Otherwise the JSON gets only the keys
                        // tips, maxSpeedMultiple and speedFileName, and it is delivered under the
                        // fixed code getSpeedTips.
                        if (it != null){
                            var json = JSONObject()
                            json.put("tips" , it.speedTip)
                            json.put("maxSpeedMultiple" , it.maxSpeedMultiple)
                            json.put("speedFileName" , it.speedFileName)
                            Log.i("Worse.Tan", "http getSpeedTips = $json")
                            resultListener?.netDataCallBack("getSpeedTips", json.toString())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
        }
    }
}
