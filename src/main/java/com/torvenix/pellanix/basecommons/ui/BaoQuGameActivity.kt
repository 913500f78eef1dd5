/*
 * Hosts the CmGameSdk game list screen and checks real-name and age status before letting the user
 * stay on it. loadData registers this activity as each SDK callback and a local receiver for
 * game-state broadcasts, and onDestroy removes all of them again. The SDK callbacks and the
 * receiver only write log lines. On every onResume the view model is asked for the user's
 * authentication, and its LiveData result, or the cached status when it is null, decides which
 * anti-addiction dialog, if any, is shown.
 */
package com.torvenix.pellanix.basecommons.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.base.config.AppConfig
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.PreferenceHelper
import app.util.RouterNavigator
import com.cmcm.cmgame.CmGameSdk
import com.cmcm.cmgame.IAppCallback
import com.cmcm.cmgame.IGameAccountCallback
import com.cmcm.cmgame.IGameAdCallback
import com.cmcm.cmgame.IGameExitInfoCallback
import com.cmcm.cmgame.IGameListReadyCallback
import com.cmcm.cmgame.IGamePlayTimeCallback
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.databinding.ActivityBaoQuGameBinding
import com.torvenix.pellanix.basecommons.view.dialog.AntiAddictionDialog
import com.torvenix.pellanix.basecommons.viewmodel.BaoQuGameVM
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean

class BaoQuGameActivity : BmBaseActivity<ActivityBaoQuGameBinding>(), IAppCallback, IGamePlayTimeCallback, IGameAdCallback, IGameAccountCallback, IGameExitInfoCallback, IGameListReadyCallback {

    /**
     * The delegated property gets a generated getter whose JVM name would match the private
     * getViewModel() declared below, so it is renamed to keep the two signatures apart.
     */
    @get:JvmName("getBaoQuGameVM")
    private val viewModel: BaoQuGameVM by viewModels()

    /**
     * Only logs the broadcast extras; a missing string extra logs as null, and a missing game_type
     * or play_time logs as 0.
     */
    val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val gameId = intent.getStringExtra("game_id")
            val gameName = intent.getStringExtra("game_name")
            val launchFrom = intent.getStringExtra("launch_from")
            val gameType = intent.getIntExtra("game_type", 0)
            val gameState = intent.getStringExtra("game_state")
            val playTime = intent.getLongExtra("play_time", 0L)
            Log.i(
                "BaoQuGameActivity",
                "GameStateBroadcast::gameId:$gameId gameName:$gameName " +
                        "" + "gameType:$gameType gameState:$gameState " +
                        "playTime：$playTime launchFrom：$launchFrom"
            )
        }
    }


    /**
     * Registration goes through LocalBroadcastManager, so only in-process broadcasts with this
     * action reach the receiver, and it stays registered until onDestroy.
     */
    private fun registerGameStateReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(
            broadcastReceiver,
            IntentFilter("cmgamesdk_game_state")
        )
    }

    private fun unregisterGameStateReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
    }

    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * Every call is null-safe on binding, so if binding is null the action bar keeps its defaults
     * and the back button gets no listener.
     */
    private fun initActionBar() {
        binding?.actionBar?.showMiddleTitleWithColor(getString(R.string.small_game), "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { v -> onBackClick(v) }
    }

    override fun getClassName(): String = getString(R.string.bao_qu_game)


    override fun getLayoutId(): Int {
        return R.layout.activity_bao_qu_game
    }

    override fun initView() {
        initActionBar()
        binding?.gameView?.inflate(this)
    }


    /**
     * The SDK keeps this activity as its callback target until onDestroy removes each one, so
     * every setter here has a matching remove there.
     */
    override fun loadData() {
        CmGameSdk.setGameClickCallback(this)
        CmGameSdk.setGamePlayTimeCallback(this)
        CmGameSdk.setGameAdCallback(this)
        CmGameSdk.setGameAccountCallback(this)
        CmGameSdk.setGameExitInfoCallback(this)
        CmGameSdk.setGameListReadyCallback(this)
        //注册游戏状态回调
        registerGameStateReceiver()
    }

    override fun observe() {
        super.observe()
        // The observer is bound to this activity's lifecycle, and each value, null included, is
        // passed to onUserAuthenLoaded.
        getViewModel().userAuthenLiveData.observe(this) {
            onUserAuthenLoaded(it)
        }
    }

    override fun gameClickCallback(gameName: String, gameID: String) {
        Log.d("BaoQuGameActivity", "$gameID----$gameName")
    }

    override fun gameExitInfoCallback(gameExitInfo: String) {
        Log.d("BaoQuGameActivity","gameExitInfoCallback: $gameExitInfo")
    }

    override fun gamePlayTimeCallback(gameId: String, playTimeInSeconds: Int) {
        Log.d("BaoQuGameActivity", "play game ：${gameId}playTimeInSeconds : $playTimeInSeconds")
    }


    override fun onDestroy() {
        super.onDestroy()
        //移除游戏被点击事件回调
        CmGameSdk.removeGameClickCallback()
        // Clears the move view together with the callbacks.
        CmGameSdk.setMoveView(null)

        //移除游戏游玩时长回调
        CmGameSdk.removeGamePlayTimeCallback()
        //移除广告事件回调
        CmGameSdk.removeGameAdCallback()

        //移除读取账号回调
        CmGameSdk.removeGameAccountCallback()
        //移除游戏进出信息回调
        CmGameSdk.removeGameExitInfoCallback()
        //移除游戏列表回调
        CmGameSdk.removeGameListReadyCallback()

        // Undoes registerGameStateReceiver from loadData.
        unregisterGameStateReceiver()
    }

    override fun onGameAccount(loginInfo: String) {
        Log.d("BaoQuGameActivity","onGameAccount loginInfo: ${loginInfo}")
    }

    override fun onGameAdAction(gameId: String, adType: Int, adAction: Int, adChannel: String) {
        Log.d("BaoQuGameActivity", "onGameAdAction gameId: $gameId adType: $adType adAction: $adAction adChannel: $adChannel")
    }

    override fun onGameListReady() {
        Log.d("BaoQuGameActivity", "onGameListReady")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so after returning from the real-name screen the status is fetched
        // again and the dialog choice is made anew.
        getViewModel().moduleUserAuthentication(this)
    }

    private fun getViewModel(): BaoQuGameVM {
        return viewModel
    }

    /**
     * A null bean falls back to the cached real-name and adult status from SystemUserCache.
     */
    private fun onUserAuthenLoaded(bean: ModuleUserAuthenBean?) {
        if (bean == null) {
            //未获取到认证信息，使用缓存的认证状态
            showAntiAddictionDialog(
                SystemUserCache.getCommonRealNameStatus(),
                SystemUserCache.getAdultStatus()
            )
        } else {
            //显示实名认证提示
            showAntiAddictionDialog(bean.status,bean.adultStatus)
        }
    }

    /**
     * The defaults apply only when an argument is omitted; an explicit null is kept. Example:
     * status 2 with adultStatus null takes the status 2 branch and shows the in-progress dialog,
     * while status 1 with adultStatus 1 shows nothing.
     */
    private fun showAntiAddictionDialog(status: Int? = 0, adultStatus: Int? = 1) {
        if (status == 1) {//已实名认证
            when (adultStatus) {
                1 -> {
                    //已经成人，正常使用
                }
                else -> {
                    // Confirming finishes the activity. The sub-text is the stored
                    // anti_addiction_copywriting preference with one fixed phrase removed.
                    AntiAddictionDialog.create(this@BaoQuGameActivity, 5).setTitleText(getString(R.string.apk_anti_addiction_tips)).setContentText(getString(R.string.apk_under_age_rule) as CharSequence?).setSubContentText(PreferenceHelper.getString("anti_addiction_copywriting").replace("MOD管理器内", "")).setConfirmText(getString(R.string.button_ok)).onConfirm { finish() }.show()
                }
            }
        } else if (status == 2) {//实名认证中
            when (adultStatus) {
                1 -> {
                    //已经成人，正常使用
                }
                else -> {
                    // Confirming opens the real-name screen without finishing, so the resume check
                    // runs again on return; cancelling finishes.
                    AntiAddictionDialog.create(this@BaoQuGameActivity, 4).setTitleText(getString(R.string.apk_anti_addiction_tips)).setContentText(getString(R.string.apk_in_real_name_authentication) as CharSequence?).setSubContentText(PreferenceHelper.getString("anti_addiction_copywriting").replace("MOD管理器内", "")).setConfirmText(getString(R.string.recertification)).onConfirm { val bundle = Bundle() //实名认证
                        bundle.putString("moduleCode", "common_real_name_type")
                        val userAuthType = SystemUserCache.getAuthenticationType()
                        // When no authentication type is cached, AppConfig.pageIndex is passed
                        // instead.
                        bundle.putInt("authentication_type", userAuthType ?: AppConfig.pageIndex)
                        bundle.putBoolean("stand_alone_game_real_name", true) //跳转个人中心-实名认证
                        RouterNavigator.navigateWithBundle(bundle, "/userCenter/RealNameActivity")
                    }.onCancel { finish() }.show()
                }
            }
        } else {
            // Every status other than 1 or 2, null and 0 included, lands here; confirming opens
            // the real-name screen and cancelling finishes.
            AntiAddictionDialog.create(this@BaoQuGameActivity, 4, false).setTitleText(getString(R.string.apk_anti_addiction_tips)).setContentText(getString(R.string.apk_small_purchase_real_content) as CharSequence?).setSubContentText(PreferenceHelper.getString("anti_addiction_copywriting").replace("MOD管理器内", "")).setConfirmText(getString(R.string.apk_go_real_name_authentication)).onConfirm { val bundle = Bundle() //实名认证
                bundle.putString("moduleCode", "common_real_name_type")
                val userAuthType = SystemUserCache.getAuthenticationType()
                bundle.putInt("authentication_type", userAuthType ?: AppConfig.pageIndex)
                bundle.putBoolean("stand_alone_game_real_name", true) //跳转个人中心-实名认证
                RouterNavigator.navigateWithBundle(bundle, "/userCenter/RealNameActivity")
            }.onCancel { finish() }.show()
        }
    }
}
