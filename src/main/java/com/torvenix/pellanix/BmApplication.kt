/*
 * Sets up the whole app process. attachBaseContext installs MultiDex and the sandbox context.
 * onCreate then picks an environment mode and runs the init steps in a fixed order. In the main
 * process it also starts sandbox method interception, and it starts the analytics and feature SDKs
 * only when the "sdk_in_main_activity" preference is true. It finishes by wiring FloatManager and
 * registering activity callbacks. Those callbacks keep ActivityStack in sync, forward lifecycle
 * events to FloatManager, and broadcast accelerator start/stop status as the app moves to
 * background or foreground.
 */
package com.torvenix.pellanix

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import androidx.multidex.MultiDex
import app.core.base.config.AppConfig
import app.download.util.PreferenceUtils
import com.torvenix.downframework.utils.PreferencesUtil
import app.floatwindow.FloatLifecycleCallback
import app.floatwindow.FloatManager
import accounttransaction.home.AtHomeAdapterProvider
import app.util.ActivityStack
import app.util.AdapterProviderHolder
import app.util.ChannelUtils
import app.util.PreferenceHelper
import app.util.ProcessNameHelper
import app.init2.SdkInitializer
import app.common.util.AccountSaver
import app.common.util.LoadSirHelper
import braroria.db.BraroRiaDbManager
import app.base.module.dev.init.DevInit
import app.download.DownloadCache
import com.torvenix.downframework.data.AppCache
import app.taskdb.TaskInfoDao
import com.torvenix.downframework.db.BmTaskInfoDao
import app.forum.bbcode.VideoUrlResolver
import app.startup.core.init.manager.InitializationManager
import com.pellanix.basecommonlib.BmConstants
import com.pellanix.basecommonlib.utils.DataPreferencesUtil
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.bumptech.glide.request.target.ViewTarget
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.cmcm.cmgame.activity.H5GameLandscapeActivity
import com.cmcm.cmgame.activity.H5PayGameLandscapeActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.sandbox.ui.activity.SandboxExternalAdvActivity
import com.torvenix.pellanix.sandbox.ui.activity.ShaheAdvOpenActivity
import com.torvenix.pellanix.sandbox.ui.activity.ShaheDefaultOpenActivity
import com.torvenix.pellanix.sandbox.utils.AcceleratorUtils
import com.torvenix.pellanix.sandbox.utils.SandboxUtils
import com.torvenix.braroria.BraroRiaApplication
import com.fennonor.aidl.PluginModifierService
import com.qq.e.ads.LandscapeADActivity
import com.qq.e.ads.RewardvideoLandscapeADActivity
import com.umeng.commonsdk.UMConfigure
import io.reactivex.plugins.RxJavaPlugins
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.utils.ScreenUtils
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager

class BmApplication : BaseApplication() {
    /**
     * Runs before AutoSize adapts an activity and sets its screen width and height from
     * ScreenUtils.getScreenSize. Index 0 is used as width and index 1 as height, but the two are
     * swapped when the activity requests exactly SCREEN_ORIENTATION_LANDSCAPE. For example, a size
     * of [1080, 2340] on a landscape activity sets width 2340 and height 1080. A value is written
     * only when it is positive, so a zero keeps the previous setting.
     */
    class ScreenAdaptListener : onAdaptListener {
        override fun onAdaptBefore(target: Any, activity: Activity) {
            //如果当前为横屏，宽高互换处理
            if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                if (ScreenUtils.getScreenSize(activity)[1] > 0) {
                    AutoSizeConfig.getInstance()
                        .setScreenWidth(ScreenUtils.getScreenSize(activity)[1])
                }
                if (ScreenUtils.getScreenSize(activity)[0] > 0) {
                    AutoSizeConfig.getInstance()
                        .setScreenHeight(ScreenUtils.getScreenSize(activity)[0])
                }
            } else {
                if (ScreenUtils.getScreenSize(activity)[0] > 0) {
                    AutoSizeConfig.getInstance()
                        .setScreenWidth(ScreenUtils.getScreenSize(activity)[0])
                }
                if (ScreenUtils.getScreenSize(activity)[1] > 0) {
                    AutoSizeConfig.getInstance()
                        .setScreenHeight(ScreenUtils.getScreenSize(activity)[1])
                }
            }
        }

        /**
         * Nothing is needed after adaptation.
         */
        override fun onAdaptAfter(target: Any, activity: Activity) {

        }
    }


    /**
     * 注册Activity生命周期回调
     */
    private fun registerActivityCallbacks() {
        //注册
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Every created activity is pushed onto ActivityStack and announced to FloatManager,
            // so float windows can follow it.
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                //添加到栈
                ActivityStack.push(activity)
                FloatManager.getInstance().dispatchActivityCreate(activity)
            }

            // Mirrors onActivityCreated, removing the activity from the stack and from
            // FloatManager's tracking.
            override fun onActivityDestroyed(activity: Activity) {
                ActivityStack.remove(activity)
                FloatManager.getInstance().dispatchDestroy(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                FloatManager.getInstance().dispatchPause(activity)
                // This only acts when the preference is on and the app is going to the background.
                if (PreferenceHelper.getBoolean("sdk_in_main_activity")) {
                    if (AcceleratorUtils.isApplicationBroughtToBackground(activity)) {
                        if (PluginModifierService.get() != null && PluginModifierService.get().procMaps != null) {
                            // Only the first process entry flagged isAccelerator == 1 gets a
                            // "start" broadcast with its package name and 64-bit flag. The return
                            // stops the scan, so at most one broadcast is sent per pause. Nothing
                            // is sent if the service or its procMaps is null.
                            for (startedAppInfo in PluginModifierService.get().procMaps.values) {
                                if (startedAppInfo.isAccelerator == 1) {
                                    val intent = Intent("com.accelerator.start.status")
                                    intent.putExtra("status", "start")
                                    intent.putExtra("packageName", startedAppInfo.packageName)
                                    intent.putExtra("is64Apk", startedAppInfo.isIs64Apk)
                                    sendBroadcast(intent)
                                    return
                                }
                            }
                        }
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {
                FloatManager.getInstance().dispatchResume(activity)
                if (PreferenceHelper.getBoolean("sdk_in_main_activity")) {
                    if (!AcceleratorUtils.isApplicationBroughtToBackground(activity)) {
                        // When the app is in the foreground, a localClassName matching one of the
                        // three sandbox ad/open activities returns early, so no "stop" broadcast
                        // is sent for them.
                        if (TextUtils.equals(
                                activity.localClassName,
                                SandboxExternalAdvActivity::class.java.name
                            ) || TextUtils.equals(
                                activity.localClassName,
                                ShaheAdvOpenActivity::class.java.name
                            ) || TextUtils.equals(
                                activity.localClassName,
                                ShaheDefaultOpenActivity::class.java.name
                            )
                        ) {
                            return
                        }
                        // The "stop" broadcast carries no package name. It is sent whenever the
                        // service and its procMaps exist, even if the map is empty.
                        if (PluginModifierService.get() != null && PluginModifierService.get().procMaps != null) {
                            val intent = Intent("com.accelerator.start.status")
                            intent.putExtra("status", "stop")
                            sendBroadcast(intent)
                        }
                    }
                }
            }

            override fun onActivityStopped(activity: Activity) {
                FloatManager.getInstance().dispatchStop(activity)
            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {

            }

        })
    }


    /**
     * 初始化核心SDK
     */
    private fun initCoreSdk() {
        // Called only in the main process with "sdk_in_main_activity" set, after the other SDKs in
        // that branch.
        DevInit.getInstance().init(getApplicationContext())
    }

    /**
     * 初始化其他SDK
     */
    private fun initExtraSdk() {
        // Gives the download cache and AppCache the application context. onCreate runs this before
        // initSdks and initServices.
        DownloadCache.setContext(applicationContext)
        AppCache.init(applicationContext)
    }

    /**
     * 初始化部分SDK
     */
    private fun initSdks() {
        // VideoUrlResolver receives the Application itself as its context.
        VideoUrlResolver.setContext(this)
        LoadSirHelper.registerCallbacks()         //初始注册loadsir
        BraroRiaDbManager.getInstance().init(this)
        AdapterProviderHolder.register(AtHomeAdapterProvider()) // the app details' transaction tab lists goods with it
    }

    /**
     * 初始化RxJava异常处理器
     */
    private fun initRxErrorHandler() {
        // Every RxJava error that reaches the global handler goes to onRxError, which is empty.
        // Such errors are therefore dropped instead of reaching the thread's uncaught exception
        // handler.
        RxJavaPlugins.setErrorHandler { throwable: Throwable -> onRxError(throwable) }
        // This runs first in the onCreate sequence, right after the Rx handler is installed.
        InitializationManager.init(this)
    }

    /**
     * 初始化各种服务
     */
    private fun initServices() {
        // Reads currentMode, so it must run after onCreate has set it. It runs after the
        // main-process SDK block as well.
        PreferenceUtils.setContext(this)
        PreferencesUtil.setContext(this)
        DataPreferencesUtil.setContext(this)
        AppConfig.initEnvironment(currentMode)
        // The base library's page addresses (BmConstants' H5 links) for the same environment.
        BmConstants.init(currentMode)
        //初始化本地数据库
        SyvimexDBManager.getInstance().init(this)
        //账号保存初始化
        AccountSaver.setContext(applicationContext)
        //初始化任务信息数据
        TaskInfoDao.getInstance().init(this)
        // Both task-info DAOs are initialized, one per download framework.
        BmTaskInfoDao.getInstance().init(this)
        //初始化沙盒上下文
        SandboxUtils.initOnCrateSandbox(this)
    }

    /**
     * 初始化AutoSize
     */
    private fun initAutoSize() {
        // Installs ScreenAdaptListener and turns adaptation off for six ad and H5 game activities,
        // which then keep their own sizing.
        AutoSizeConfig.getInstance()
            .setOnAdaptListener(ScreenAdaptListener()).externalAdaptManager
            .addCancelAdaptOfActivity(RewardvideoLandscapeADActivity::class.java)
            .addCancelAdaptOfActivity(LandscapeADActivity::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Portrait_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Landscape_Activity::class.java)
            .addCancelAdaptOfActivity(H5GameLandscapeActivity::class.java)
            .addCancelAdaptOfActivity(H5PayGameLandscapeActivity::class.java)
        // Fragments may use their own adaptation settings, and the system font scale is ignored
        // when sizing text.
        AutoSizeConfig.getInstance().isCustomFragment = true
        AutoSizeConfig.getInstance().isExcludeFontScale = true
    }

    public override fun attachBaseContext(base: Context?) {
        // The super call must come first so the base context exists before MultiDex loads the
        // secondary dex files.
        super.attachBaseContext(base)
        MultiDex.install(this)
        // The sandbox attach step is skipped when the base context is null.
        if (base != null) {
            //初始化插件上下文
            SandboxUtils.initAttachSandbox(base)
        }
    }

    override fun onCreate() {
        super.onCreate()

        //设置当前实例
        baseApplication = this
        // The global contexts are set before any init step that reads them.
        AppConfig.appContext = this
        // currentMode is 1 when AppConfig.appMode's string equals the env_init resource and 2
        // otherwise. AppConfig.initEnvironment and BmConstants.init later read this value.
        currentMode =
            if (TextUtils.equals(AppConfig.appMode.toString(), getString(R.string.env_init))) {
                1
            } else {
                2
            }
        initRxErrorHandler()            //初始化RxJava的错误处理方式
        initExtraSdk()                  //初始化其他SDK
        initSdks()                      //初始化部分SDK
        initAutoSize()                  //初始化AutoSize
        BraroRiaApplication.applicationContext = getApplicationContext()
        // Glide keeps its request under this view tag id, leaving the default view tag free for
        // app code.
        ViewTarget.setTagId(R.id.tag_glide)
        // Sandbox interception and the optional SDKs are skipped in secondary processes, but
        // initServices below still runs in every process.
        if (ProcessNameHelper.isMainProcess(this)) {
            //开启方法拦截
            SandboxUtils.initSandboxMethod()
            if (PreferenceHelper.getBoolean("sdk_in_main_activity")) {
                // Umeng is fully initialized with the channel and device type, followed by the
                // other SDKs.
                UMConfigure.init(
                    this,
                    getString(R.string.umeng_appkey),
                    ChannelUtils.getChannel(this),
                    UMConfigure.DEVICE_TYPE_PHONE,
                    ""
                )
                SdkInitializer.initUmeng()
                SdkInitializer.initPush()
                SdkInitializer.initTalkingData()
                SdkInitializer.initOneKeyLogin()
                SdkInitializer.initX5()
                SdkInitializer.initCmGame()
                SdkInitializer.initMiniSdk()
                // Video views get a player factory backed by ijkplayer.
                val config = VideoViewConfig.newBuilder()
                    .setPlayerFactory(IjkPlayerFactory.create())
                    .build()
                VideoViewManager.setConfig(config)
                initCoreSdk()
            } else {
                // Without the preference, Umeng is only pre-initialized and no other SDK is
                // started.
                UMConfigure.preInit(this, getString(R.string.umeng_appkey), ChannelUtils.getChannel(this))
            }
        }
        initServices()                  //初始化各种服务

        // The lifecycle callback is set before dispatchApplicationCreate so it receives that
        // event.
        FloatManager.getInstance().setLifecycleCallback(FloatLifecycleCallback())
        FloatManager.getInstance().dispatchApplicationCreate(this)
        // Registration happens last, so every init step has finished before any activity callback
        // can fire.
        registerActivityCallbacks()     //注册Activity生命周期回调
    }

    /**
     * Receives every throwable routed by the RxJava handler and ignores it.
     */
    companion object {
        //忽略RxJava未处理的异常
        fun onRxError(throwable: Throwable) {
        }
    }
}
