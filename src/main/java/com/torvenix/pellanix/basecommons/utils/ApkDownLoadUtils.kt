/*
 * Decides whether a game APK download may go ahead, based on anti-addiction settings and the
 * user's real-name status, and keeps the related state in preferences. antiAddictionSwitch fetches
 * a switch bean from the gateway API. It saves that bean's modStartSwitch into the cached
 * authentication bean and stores the dialog copywriting, then tells the caller whether download
 * anti-addiction is on. checkAntiAddictionAndProceed reads that copywriting back and either runs
 * the download callback or shows a dialog and reports the interception. The public wrappers use
 * runBlocking, so they hold the calling thread until their request work finishes.
 */
package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.common.util.GsonUtils
import app.core.base.config.AppConfig
import app.config5.prefs.PrefHelper
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.network.api.UserAuthApi
import app.util.ChannelUtils
import app.util.PreferenceHelper
import app.util.RequestParams
import app.util.RouterNavigator
import com.google.gson.Gson
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.AntiAddictionBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.basecommons.view.dialog.AntiAddictionDialog
import java.io.Serializable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking

object ApkDownLoadUtils {
    /**
     * The collector class in this package calls checkModuleUser through this client, which is why
     * it is internal rather than private; it is created once, on first access to the object.
     */
    internal val bmUserApi =
        BmUserDomanRetrofit.getInstance().getApiService(UserAuthApi::class.java)//个人中心域名
    /**
     * Gateway client used by antiAddictionSwitch for the download switch request.
     */
    internal val apiDomainApi =
        ApiDomainRetrofit.getInstance().getApiService(UserAuthApi::class.java)//api网关域名

    /**
     * 不计入防沉迷的中台木块
     */
    fun getNoAntiAddictionList(): List<String> {
        // The safe cast yields null when the stored value is missing or is not a list, so a
        // non-list value gives an empty list instead of a cast failure.
        val list = PrefHelper.getInstance(BaseApplication.baseApplication)
            .getObject("noAntiAddictionList") as? MutableList<String>
        // A missing list and an empty stored list both fall through to a new empty list, so
        // callers never receive null.
        return if (list!=null && list.size > 0){
            list
        } else {
            mutableListOf()
        }
    }

    /**
     * 游戏防沉迷总开关，标示游戏下载是否需要防沉迷
     */
    fun antiAddictionSwitch(context: Context, isAntiAddictionOn: (Boolean) -> Unit) = runBlocking {
            val params =
                RequestParams.buildBasicStringParams(context)
            // The flow emits once; a null response or null data becomes a null item handled in
            // collect below.
            flow {
                emit(apiDomainApi.getAntiIndulgenceDownloadSwitch(params, ChannelUtils.getVersionCode(context))?.data())
            }
                .catch {
                    it.printStackTrace()
                    isAntiAddictionOn.invoke(false)
                }.collect { antiAddictionBean ->
                if (antiAddictionBean == null) {
                    isAntiAddictionOn.invoke(false)
                    saveAuthenticationBean(null)
                } else {
                    Log.i(
                        "Better.Tan",
                        "downloadLocationSwitch=${antiAddictionBean.downloadLocationSwitch}" +
                                "#modStartSwitch=${antiAddictionBean.modStartSwitch}" +
                                "#${antiAddictionBean.countdownSwitch}#${antiAddictionBean.countdown}"
                    )
                    //保存防沉迷状态模块
                    val bean = getAuthenticationBean()
                    // getAuthenticationBean returns a default bean when nothing is cached, so the
                    // switch is still saved on the first run.
                    bean?.gameDownloadSwitch = antiAddictionBean.modStartSwitch
                    saveAuthenticationBean(bean)
                    //游戏下载防沉迷
                    if (!TextUtils.isEmpty(antiAddictionBean.downloadLocationSwitch)
                        && antiAddictionBean.downloadLocationSwitch == "on"
                    )
                        // Only the exact value "on" enables anti-addiction; for example "ON",
                        // "off" or null all report false.
                        isAntiAddictionOn.invoke(true)
                    else isAntiAddictionOn.invoke(false)

                    // A missing or empty content resets the stored copywriting to an empty string,
                    // so a prompt from an earlier response is not shown again.
                    if (!TextUtils.isEmpty(antiAddictionBean.content))
                        PreferenceHelper.INSTANCE.putString(
                            "anti_addiction_copywriting",
                            antiAddictionBean.content
                        )//弹框提示语
                    else PreferenceHelper.INSTANCE.putString("anti_addiction_copywriting", "")
                }
            }
        }


    /**
     * 获取模块用户的实名认证状态
     */
    fun getModuleUserAuthentication(context: Context, gameId: Long, type: Int, apkDownLoad: () -> Unit) =
        runBlocking { fetchModuleUserAuthentication(context, gameId, type, apkDownLoad) }


    /**
     * 上报拦截
     */
    fun reportAuthenticateIntercept(
        context: Context,
        gameId: Long,
        type: Int,
        isSuccess: Int,
        isUserDownload: Boolean
    ) =
        runBlocking { reportAuthenticateInterceptRequest(context, gameId, type, isUserDownload, isSuccess) }

    /**
     * 用户认证类型
     * @param userAuthenticType Int 1:未成年人，2:正常认证
     * @param userIsRealAuthentication Int 1，认证通过，0：未认证
     */

    internal fun checkAntiAddictionAndProceed(
        context: Context,
        userAuthenticType: Int? = 0,
        userIsRealAuthentication: Int? = 1,
        gameId: Long,
        type: Int,
        apkDownLoad: () -> Unit
    ) {
        // Types 1 and 2 download only when userIsRealAuthentication is 1. Any other type,
        // including null and the default 0, shows the go-authenticate dialog without looking at
        // userIsRealAuthentication. Each blocked path starts the interception report on a new
        // thread, because reportAuthenticateIntercept blocks with runBlocking.
        when {
            //未成年人无法下载
            userAuthenticType == 1 -> {
                if (userIsRealAuthentication == 1) {
                    apkDownLoad()
                } else {
                    // Dialog type 3 gets only an OK button with no confirm action, so a minor has
                    // no route onward to the download from here.
                    AntiAddictionDialog.newInstance(context, 3)
                        .setTitle(context.getString(R.string.apk_anti_addiction_tips))
                        .setContent(context.getString(R.string.apk_under_age_rule) as CharSequence)
                        .setCopywriting(PreferenceHelper.getString("anti_addiction_copywriting"))
                        .setConfirmText(context.getString(R.string.button_ok))
                        .setOnConfirmClick(null)
                        .show()
                    //上报拦截未成年人统计
                    Thread { reportAuthenticateIntercept(context, gameId, type, AppConfig.appMode, false) }.start()
                }
            }
            //非实名认证用户
            userAuthenticType == 2 -> {
                if (userIsRealAuthentication == 1) {
                    apkDownLoad()//实名认证通过
                } else {
                    // In dialog type 2, the confirm button leads to the real-name page rather than
                    // starting the download.
                    AntiAddictionDialog.newInstance(context, 2)
                        .setTitle(context.getString(R.string.apk_anti_addiction_tips))
                        .setContent(context.getString(R.string.apk_in_real_name_authentication) as CharSequence)
                        .setCopywriting(PreferenceHelper.getString("anti_addiction_copywriting"))
                        .setConfirmText(context.getString(R.string.recertification))
                        .setOnConfirmClick {
                            // The bundle passes the module code and the authentication type to the
                            // real-name page; the type is the cached one, or AppConfig.pageIndex
                            // when none is cached.
                            val param = Bundle()
                            param.putString("moduleCode", "common_real_name_type")
                            val authtype: Int? =
                                SystemUserCache.getAuthenticationType()
                            param.putInt(
                                "authentication_type",
                                authtype ?: AppConfig.pageIndex
                            )//实名认证类型
                            param.putBoolean(
                                "stand_alone_game_real_name",
                                true
                            )//是否需要查询实名认证结果
                            // Navigation happens only on confirm; apkDownLoad is never called in
                            // this branch, so the user must retry the download after
                            // authenticating.
                            RouterNavigator.navigateWithBundle(
                                param,
                                "/userCenter/RealNameActivity"
                            )
                        }
                        .show()
                    //上报拦截非实名认证统计
                    Thread { reportAuthenticateIntercept(
                        context,
                        gameId,
                        type,
                        AppConfig.appMode,
                        false
                    ) }.start()
                }
            }
            else -> {
                //未实名认证，引导去实名认证
                AntiAddictionDialog.newInstance(context, 1)
                    .setTitle(context.getString(R.string.apk_real_name_prompt))
                    .setContent(context.getString(R.string.apk_small_purchase_real_content) as CharSequence)
                    .setCopywriting(PreferenceHelper.getString("anti_addiction_copywriting"))
                    .setConfirmText(context.getString(R.string.apk_go_real_name_authentication))
                    .setOnConfirmClick {
                        // This builds the same bundle as the type 2 branch, so any change to the
                        // real-name page's keys must be made in both places.
                        val param = Bundle()
                        param.putString("moduleCode", "common_real_name_type")
                        val authtype: Int? =
                            SystemUserCache.getAuthenticationType()
                        param.putInt(
                            "authentication_type",
                            authtype ?: AppConfig.pageIndex
                        )//实名认证类型
                        param.putBoolean(
                            "stand_alone_game_real_name",
                            true
                        )//是否需要查询实名认证结果
                        RouterNavigator.navigateWithBundle(
                            param,
                            "/userCenter/RealNameActivity"
                        )
                    }
                    .show()
                //上报拦截未实名认证统计
                Thread { reportAuthenticateIntercept(context, gameId, type, AppConfig.pageIndex, false) }.start()
            }
        }
    }

    /**
     * 保存防沉迷状态
     * @param bean AntiAddictionBean?
     */
    fun saveAuthenticationBean(
        bean: AntiAddictionBean?
    ) {
        // A null bean gives null json, which falls into the else branch and stores an empty
        // string.
        val json: String? = bean?.let {
            Gson().toJson(it)
        }
        if (!TextUtils.isEmpty(json)) {
            PrefHelper.getInstance(BaseApplication.baseApplication)
                .putString("authenticationMod",json)
        } else {
            PrefHelper.getInstance(BaseApplication.baseApplication)
                .putString("authenticationMod","")
        }
    }

    /**
     * 取防沉迷状态
     */
    fun getAuthenticationBean(): AntiAddictionBean? {
        val json: String? = PrefHelper.getInstance(BaseApplication.baseApplication)
            .getString("authenticationMod")
        // An empty or missing value yields a default bean rather than null, so callers can set
        // fields on it. A non-empty value is parsed back from the JSON written by
        // saveAuthenticationBean.
        return if (TextUtils.isEmpty(json)) AntiAddictionBean()
        else GsonUtils.fromJson(json, AntiAddictionBean::class.java)
    }

    /**
     * 不计入防沉迷的中台木块
     * @param list List<String>?
     */
    fun saveNoAntiAddictionList(
        list: List<String>?
    ) {
        // A null or empty list overwrites the key with an empty string rather than an object.
        if (list != null && list.size > 0) {
            // The cast needs a list implementation that is Serializable, such as ArrayList; a list
            // that is not would throw ClassCastException here.
            PrefHelper.getInstance(BaseApplication.baseApplication)
                .putObject("noAntiAddictionList", list as Serializable)
        } else {
            PrefHelper.getInstance(BaseApplication.baseApplication)
                .putString("noAntiAddictionList","")
        }
    }
}
