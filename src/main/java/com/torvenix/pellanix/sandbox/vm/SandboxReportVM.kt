/*
 * Sends sandbox usage reports through the repository and logs the outcome. Instance methods
 * collect a repository flow on the viewModelScope. Companion builders read package, app id and app
 * name from preferences and add uuid, version code and an install-based mod version type. They
 * then hand the map to a new instance: start results go to reportUsageLog, feature use to
 * floatBallReport.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.viewModelScope
import app.core.base.config.AppConfig
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.BmLog
import app.util.PreferenceHelper
import app.util.RequestParams
import app.util.getVersionCode
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class SandboxReportVM : BaseViewModel() {

    /**
     * Returns immediately; a failing flow is logged by catch and swallowed, so callers never see
     * the error.
     */
    fun floatBallReport(map: Map<String, Any>) {
        viewModelScope.launch {
            SandboxRepo.floatBallReport(map)
                .catch { BmLog.logFatal("sandbox_report", "floatBallReport---上报失败") }
                .collect {
                    BmLog.logFatal("sandbox_report", "floatBallReport---上报成功")
                }
        }
    }

    /**
     * Same pattern against SandboxRepo.reportUsageLog; in this class only reportModStartResult
     * calls it.
     */
    fun reportUsageLog(map: Map<String, Any>) {
        viewModelScope.launch {
            SandboxRepo.reportUsageLog(map)
                .catch { BmLog.logFatal("sandbox_report", "reportUsageLog---上报失败") }
                .collect {
                    BmLog.logFatal("sandbox_report", "reportUsageLog---上报成功")
                }
        }
    }

    companion object {
        fun reportModStartResult(isSuccess: Boolean) {
            try {
                // A fresh instance exists only to supply a viewModelScope for the launch below.
                val reportVM = SandboxReportVM()
                val packageName = PreferenceHelper.getString("sh_package")
                val appId = PreferenceHelper.getString("sh_appId")
                val appName = PreferenceHelper.getString("sh_appName")
                val params = RequestParams.buildBasicParams(BaseApplication.getContext()).apply {
                    put("uuid", SystemUtil.getUuid(BaseApplication.getContext()))
                    put("packageName", packageName)
                    // The two listed ids send appType 1 with no appId. Any other id must parse as
                    // a long: "1024" gives appId 1024 and appType 2. A non-numeric id throws, and
                    // the catch below drops the whole report.
                    if (appId == "1999999" || appId == "0") {
                        put("appType", 1)
                    } else {
                        val ids = java.lang.Long.valueOf(appId)
                        put("appId", ids)
                        put("appType", 2)
                    }
                    put("appVersion", getVersionCode(BaseApplication.getContext()).toString())
                    // Start reports use modVersionType 3 or 4, while both reportModUse overloads
                    // send 1 or 2 for the same install check.
                    if (ModAloneUtils.instance.modInstallApkType(packageName)){
                        put("modVersionType", "3")
                    }else{
                        put("modVersionType", "4")
                    }

                    put("appName", appName)
                    if (isSuccess) {
                       put("startStatus",1)
                    }else{
                       put("startStatus",2)
                    }
                    put("modType", 2)
                    // A null audit state fails both comparisons. Nickname 2 with avatar 1 gives
                    // pageCountThree, nickname 2 with avatar 0 gives mode, and nickname null or 0
                    // gives appMode.
                    if (SystemUserCache.nicknameAuditState?.toInt() == 1 || SystemUserCache.nicknameAuditState?.toInt() == 2) {
                        val avatarAuditState = SystemUserCache.avatarAuditState
                        if (avatarAuditState?.toInt() == 1) {
                            put("authenticateStatus", AppConfig.pageCountThree)
                        } else {
                            put("authenticateStatus", AppConfig.mode)
                        }
                    } else {
                        put("authenticateStatus", AppConfig.appMode)
                    }
                }
                reportVM.reportUsageLog(params)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Copies only those of the five usage keys that json contains, keeping their JSON value
         * types. Unlike reportModStartResult, an unparsable appId throws out of this method
         * uncaught.
         */
        @Throws(JSONException::class)
        fun reportModUse(json: JSONObject) {
            val params = RequestParams.buildSignedParams().apply {
                put("uuid", SystemUtil.getUuid(BaseApplication.getContext()))
                val packageName = PreferenceHelper.getString("sh_package")
                val appId = PreferenceHelper.getString("sh_appId")
                val appName = PreferenceHelper.getString("sh_appName")
                put("packageName", packageName)
                // Here the listed ids just leave out appId, and no appType is sent.
                if (appId != "1999999" && appId != "0") {
                    val ids = java.lang.Long.valueOf(appId)
                    put("appId", ids)
                }
                put("appVersion", getVersionCode(BaseApplication.getContext()).toString())
                if (ModAloneUtils.instance.modInstallApkType(packageName)){
                    put("modVersionType", "1")
                }else{
                    put("modVersionType", "2")
                }
                put("appName", appName)
                putMapFronJson(json, this, "functionNo")
                putMapFronJson(json, this, "subFunctionType")
                putMapFronJson(json, this, "usageResult")
                putMapFronJson(json, this, "usageType")
                putMapFronJson(json, this, "singleUsageTime")

            }
            SandboxReportVM().floatBallReport(params)
        }

        /**
         * Builds the same base fields as the JSON overload, but from explicit ints; a non-numeric
         * stored appId throws NumberFormatException to the caller.
         */
        fun reportModUse(functionNo: Int, subFunctionType: Int,usageResult:Int,usageType: Int,singleUsageTime:Int) {
            val params = RequestParams.buildSignedParams().apply {
                put("functionNo", functionNo)
                put("subFunctionType", subFunctionType)
                val packageName = PreferenceHelper.getString("sh_package")
                val appId = PreferenceHelper.getString("sh_appId")
                val appName = PreferenceHelper.getString("sh_appName")
                put("packageName", packageName)
                if (appId != "1999999" && appId != "0") {
                    val ids = java.lang.Long.valueOf(appId)
                    put("appId", ids)
                }
                put("appVersion", getVersionCode(BaseApplication.getContext()).toString())
                if (ModAloneUtils.instance.modInstallApkType(packageName)){
                    put("modVersionType", "1")
                }else{
                    put("modVersionType", "2")
                }
                put("appName", appName)
                put("uuid", SystemUtil.getUuid(BaseApplication.getContext()))
               // Only 4 and 5 add extra fields. For example, reportModUse(5, 0, 1, 2, 30) sends
               // usageResult 1 and usageType 2 and drops singleUsageTime 30; any other functionNo
               // sends none of the three.
               when(functionNo){
                   4 ->{
                       put("singleUsageTime",singleUsageTime)
                   }
                   5 -> {
                   put("usageResult",usageResult)
                   put("usageType",usageType)
               }
               }
            }
            SandboxReportVM().floatBallReport(params)
        }

        /**
         * Absent keys are skipped rather than stored, so the map holds only keys that json has;
         * the has check keeps get from throwing.
         */
        @Throws(JSONException::class)
        private fun putMapFronJson(
            json: JSONObject,
            params: MutableMap<String, Any>,
            key: String
        ) {
            if (json.has(key)) {
                val value = json.get(key)
                params[key] = value
            }

        }


    }


}
