/*
 * Launches a QQ mini game after optional anti-addiction and WeChat authorization checks.
 * startQQMiniGame applies the anti-addiction check only to games whose flag matches
 * AppConfig.pageIndex and whose category is 2 or 8. Offline, that check relies on the cached
 * real-name state; it then consults the anti-addiction switch and may require user authentication
 * before calling launchMiniApp. launchMiniApp opens the game only when the cached user has a
 * WeChat open id and an unexpired token. Otherwise a dialog offers WeChat authorization, which
 * posts a game-info event and runs wxAuth. wxAuth fetches a configuration on the IO dispatcher,
 * and WxAuthRequestCollector sends the WeChat SendAuth request built from it.
 */
package com.torvenix.pellanix.basecommons.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.core.base.config.AppConfig
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.core.base.lib.event.QqMiniGameInfoEvent
import app.core.base.lib.event.QqMiniGameReportEvent
import app.network.api.UserAuthApi
import app.util.PackageInfoHelper
import app.util.PreferenceHelper
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.ToastUtils
import app.dialog.DialogFactory
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.basecommons.view.dialog.AntiAddictionDialog
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.qqmini.sdk.MiniSDK
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * QQ小游戏拉起工具类
 */
object QQMiniGameUtils {
    /**
     * Built once when the object is first accessed and then reused by every wxAuth call.
     */
    internal val apiService: UserAuthApi =
        BmUserDomanRetrofit.getInstance().getApiService(UserAuthApi::class.java)

    /**
     * Returns at once. A failed request is only printed by catch, and the collector then receives
     * nothing, so no auth request is sent.
     */
    internal fun wxAuth(context: Context) {
        // Runs the config request off the main thread and sends the auth request on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            // These are the basic string params plus this app's package name, sent together with
            // the WeChat channel.
            val params = RequestParams.buildBasicStringParams(context).apply {
                put("packageName", PackageInfoHelper.getPackageName(context))
            }
            flow {
                // A null response, or null data(), emits null, which the collector ignores.
                emit(
                    apiService.getThirdPartyConfiguration(
                        AppConfig.wechatChannel,
                        params
                    )?.data()
                )
            }.flowOn(Dispatchers.IO).catch {
                it.printStackTrace()
            }.collect(WxAuthRequestCollector(context))
        }
    }

    /**
     * flowOn moves only the upstream to IO, so this collector's emit runs on the Main dispatcher
     * of the launching coroutine.
     */
    private class WxAuthRequestCollector(private val context: Context) :
        FlowCollector<ConfigurationInformationInfo?> {
        override suspend fun emit(value: ConfigurationInformationInfo?) {
            value?.let {
                AppConfig.showWelfareDialog = false
                val wxapi =
                    WXAPIFactory.createWXAPI(
                        context,
                        context.getString(R.string.wx_share_appid),
                        true
                    )
                // The same app id resource is used both to create the API and to register it.
                wxapi.registerApp(context.getString(R.string.wx_share_appid))
                val req = SendAuth.Req()
                // Scope and state come from the server configuration, not from constants here.
                req.scope = it.scope
                req.state = it.state
                wxapi.sendReq(req)
            }
        }
    }

    fun startQQMiniGame(context: Context?, appInfo: AppEntity?, qqMiniInfo: AppQqGameEntity?) {
        // A null context or appInfo returns silently, while a null qqMiniInfo is passed on.
        context ?:return
        appInfo ?:return
        // 判断是否需要防沉迷
        if (appInfo.antiAddictionGameFlag == AppConfig.pageIndex &&
            (appInfo.categoryId == 2 || appInfo.categoryId == 8)){
            //无网络时根据本地实名状态判断
            if (!BmNetWorkUtils.isNetworkConnected()){
                // Offline, only a cached state of exactly 1 lets the flow continue. A null state,
                // or any other value, shows the real-name dialog and stops.
                val commonRealNameState = SystemUserCache.getCommonRealNameState()
                if (commonRealNameState == null || commonRealNameState != 1){
                    showRealName(context)
                    return
                }
            }
            // This is reached online, or offline with a cached state of 1. Either the callback
            // flag or the stored stand-alone switch turns on authentication before launch.
            ApkDownLoadUtils.antiAddictionSwitch(context) {
                //防沉迷开关开启时先进行用户认证
                if (it || PreferenceHelper.getBoolean("stand_alone_game_anti_addiction_switch")) {
                    // In this branch, launchMiniApp runs only from inside the authentication
                    // callback.
                    ApkDownLoadUtils.getModuleUserAuthentication(context,appInfo.id.toLong(),1,)  {
                        launchMiniApp(context, qqMiniInfo)
                    }
                } else{//防沉迷开关关闭
                    launchMiniApp(context, qqMiniInfo)
                }
            }
        }else{//无需防沉迷直接打开
            launchMiniApp(context, qqMiniInfo)
        }

    }

    private fun showRealName(context: Context){
        val antiAddictionDialog = AntiAddictionDialog.create(context,1)
        antiAddictionDialog.setConfirmText(context.getString(R.string.apk_real_name_prompt))
        antiAddictionDialog.setJumpText(context.getString(R.string.apk_small_purchase_real_content))
        antiAddictionDialog.setCancelText(PreferenceHelper.getString("anti_addiction_copywriting"))
        antiAddictionDialog.setCheckText(context.getString(R.string.apk_go_real_name_authentication))
        // Confirming routes to the real-name activity with the cached real-name type, or
        // AppConfig.pageIndex when none is cached, and flags the request as a stand-alone game.
        antiAddictionDialog.setOnDialogListener {
            val bundle = Bundle()
            bundle.putString("moduleCode", "common_real_name_type")
            val commonRealName = SystemUserCache.getCommonRealNameType()
            bundle.putInt("authentication_type", commonRealName ?: AppConfig.pageIndex)
            bundle.putBoolean("stand_alone_game_real_name", true)
            RouterNavigator.navigateWithBundle(
                bundle,
                "/userCenter/RealNameActivity"
            )
        }
        antiAddictionDialog.show()

    }

    internal fun launchMiniApp(context: Context, qqMiniInfo: AppQqGameEntity?) {
        val systemUser = SystemUserCache.getCurrentUser()
        // A missing user or token expiry gives 0, which fails the check and shows the auth dialog.
        // An expiry equal to the current time gives 0 <= 0 and also counts as expired.
        val expire = systemUser?.wechatAccessTokenExpire ?: 0L
        if (TextUtils.isEmpty(SystemUserCache.getCurrentUser()?.wechatOpenId) || expire -
            System.currentTimeMillis() <= 0
        ) {
            DialogFactory.buildInfoDialog(context, "微信授权",
                "应游戏方要求，授权微信后即可体验精彩游戏", "取消", "确定", object :
                    BmCommonDialog.DialogListener {
                    override fun onViewClick(dialog: BmCommonDialog?, viewId: Int) {
                        // Only viewId 3 acts here; any other click does nothing in this listener.
                        if (viewId == 3) {
                            val umShareAPI = UMShareAPI.get(context)
                            // The cast to Activity means this path needs an Activity context.
                            if (umShareAPI?.isInstall(context as Activity, SHARE_MEDIA.WEIXIN) == true) {
                                // The game is not started here, because the event only carries the
                                // ids. A null qqMiniInfo sends the string "null" for both.
                                EventBus.getDefault()
                                    .post(
                                        QqMiniGameInfoEvent(
                                            qqMiniInfo?.appId.toString(),
                                            qqMiniInfo?.qqAppId.toString()
                                        )
                                    )
                                wxAuth(context)
                            } else {
                                ToastUtils.show("请先安装微信客户端")
                            }
                        }
                    }
                }).show()
        } else {
            Log.i("Alex.Moore", "qqAppId = " + qqMiniInfo?.qqAppId)
            // A null qqMiniInfo passes the string "null" as the app id, and the report event then
            // falls back to 0L.
            MiniSDK.startMiniApp(context, qqMiniInfo?.qqAppId.toString())
            EventBus.getDefault()
                .post(QqMiniGameReportEvent(qqMiniInfo?.appId?.toLong() ?: 0L))
        }
    }

}
