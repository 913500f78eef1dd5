/*
 * Shows a list of games from one fixed data column and lets the user pick one game to claim a
 * newcomer gift for it. The list is fetched through the view model, and LoadSir swaps the content
 * area between loading, error, empty and success states. Tapping a row marks it selected and
 * stores it in selectedApp, which the throttled receive button later reads. The receive button
 * checks the cached real-name status. A verified user gets the gift request, which opens the
 * exchange code screen and closes this one. Anyone else gets a dialog that can route to the
 * real-name screen, and a successful result updates the cached status so the next tap goes
 * through.
 */
package com.torvenix.pellanix.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.bean.GiftInfoEntity
import com.torvenix.pellanix.databinding.ActivityGameFreeBinding
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.basecommonres.view.TimeoutCallback
import com.torvenix.pellanix.ui.adapter.GameFreeAdapter
import com.torvenix.pellanix.vm.GameFreeVM
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import com.jakewharton.rxbinding2.view.RxView
import bm.core.common.base.event.FloatBallEvent
import app.util.JumpRouter
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.ToastUtils
import app.loadmore.CustomLoadMoreView
import app.dialog.DialogFactory
import app.download.task.AppChecks
import app.config5.prefs.PrefHelper
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.common.util.LoadSirHelper

/**
 * 游戏免费礼包
 */
@Route(path = "/app/GameFreeActivity")
class GameFreeActivity: BmBaseActivity<ActivityGameFreeBinding>(), OnItemChildClickListener, OnItemClickListener  {

    /**
     * Page number sent with each list request; refreshData sets it to 1, and the list observer
     * compares the value that was sent with "1" to choose between first-load and load-more
     * handling.
     */
    private var pageNum: Int = 0
    /**
     * Registered over contentLayout in onLoadOnClick and null until then, so every showCallback
     * call made earlier would be skipped.
     */
    private var loadService: LoadService<*>? = null
    private var adapter: GameFreeAdapter?= null
    private  var viewModel: GameFreeVM? =  null

    /**
     * Set only by onItemClick, then read by the receive button and passed to the exchange code
     * screen; stays null until the user taps a row.
     */
    private var selectedApp: AppInfoEntity? = null


    public override fun getClassName(): String {
        return getString(R.string.bm_free_activity_page)
    }

    override fun getLayoutId() = R.layout.activity_game_free

    /**
     * onLoadOnClick must run before showLoadingView, because showLoadingView needs loadService to
     * show the loading state and then starts the first request.
     */
    override fun initView() {
        initActionBar()
        adapter = GameFreeAdapter(null)
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        //预加载数量
        adapter?.loadMoreModule?.preLoadNumber = 6

        // Only taps on img_parent_layout are routed to onItemChildClick; taps elsewhere on a row
        // go to onItemClick and change the selection.
        adapter?.addChildClickViewIds(R.id.img_parent_layout)
        /**  注册item中子view的点击事件  */
        adapter?.setOnItemChildClickListener(this)
        /** 注册item点击事件 */
        adapter?.setOnItemClickListener(this)

        binding?.recyclerView?.layoutManager=LinearLayoutManager(this)
        binding?.recyclerView?.adapter = adapter

        onLoadOnClick()
        //加载中...
        showLoadingView()

        onClick()
    }

    /** 初始化actionBar  */
    private fun initActionBar() {
        binding?.actionBar?.showMiddleTitleByRes(R.string.bm_free_activity_page, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
    }

    @SuppressLint("CheckResult")
    private fun onClick() {
        // If binding is null, no click stream is set up and the button does nothing.
        binding?.tvReceive?.let {
            // throttleFirst keeps the first tap and drops any further taps for the next 2 seconds,
            // so a quick double tap sends a single gift request.
            RxView.clicks(it)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    // 实名认证状态
                    val isRealName = SystemUserCache.accessor.commonRealNameStatus
                    // A status of 1 goes on to the gift request; 2 gets the re-certification
                    // dialog; any other value, null included, gets the complete-verification
                    // dialog.
                    if (isRealName != null && isRealName == 1) {
                        if (AppChecks.isEmpty(selectedApp)) {
                            ToastUtils.show(this, getString(R.string.choose_game))
                            return@subscribe
                        }
                        val requestParams = RequestParams.buildBasicStringParams(this).apply {
                            put("activityCode", "newUser-Welfare")
                            put("appId", selectedApp?.app?.id.toString())
                        }
                        // A new observer is attached on every accepted tap; only a non-null result
                        // opens the exchange code screen, and a null result leaves this screen
                        // unchanged.
                        viewModel?.receiveGiftBag(requestParams)?.observe(this, Observer {
                            it?.let {
                                openExchangeCode(it)
                            }
                        })
                    } else {
                        val realNameStatus = SystemUserCache.accessor.commonRealNameStatus
                        if (realNameStatus != null && realNameStatus == 2) {

                            DialogFactory.buildInfoDialog(this, getString(R.string.real_name_tips),
                                getString(R.string.real_name_obtain_card_in),
                                getString(R.string.recertification),
                                getString(R.string.fine), object : BmCommonDialog.DialogListener {
                                    override fun onViewClick(dialog: BmCommonDialog?, whichView: Int) {
                                        // In this dialog only the button reported as 2 starts
                                        // verification; any other button value does nothing here.
                                        if (whichView == 2) {

                                            val mBundle = Bundle()
                                            mBundle.putString(
                                                "moduleCode",
                                                "common_real_name_type"
                                            )
                                            // The authentication_type extra is added only when a
                                            // cached type exists; otherwise the bundle carries
                                            // just moduleCode.
                                            SystemUserCache.accessor.commonRealNameType?.let { type ->
                                                mBundle.putInt(
                                                    "authentication_type",
                                                    type.toInt()
                                                )
                                            }
                                            // The result comes back to onActivityResult under
                                            // REAL_NAME_REQUEST_CODE, where the cached status is
                                            // updated.
                                            RouterNavigator.navigateForResult(
                                                this@GameFreeActivity,
                                                mBundle,
                                                REAL_NAME_REQUEST_CODE,
                                                "/userCenter/RealNameActivity"
                                            )
                                        }
                                    }
                                }).show()

                        } else {

                            DialogFactory.buildInfoDialog(this, getString(R.string.real_name_title),
                                getString(R.string.complete_real_name_obtain_card),
                                getString(R.string.i_think_about_again),
                                getString(R.string.de_authentication), object : BmCommonDialog.DialogListener {
                                    override fun onViewClick(dialog: BmCommonDialog?, whichView: Int) {
                                        // Unlike the dialog above, this one starts verification on
                                        // button value 3.
                                        if (whichView == 3) {

                                            val mBundle = Bundle()
                                            mBundle.putString(
                                                "moduleCode",
                                                "common_real_name_type"
                                            )
                                            SystemUserCache.accessor.commonRealNameType?.let { type ->
                                                mBundle.putInt(
                                                    "authentication_type",
                                                    type.toInt()
                                                )
                                            }
                                            RouterNavigator.navigateForResult(
                                                this@GameFreeActivity,
                                                mBundle,
                                                REAL_NAME_REQUEST_CODE,
                                                "/userCenter/RealNameActivity"
                                            )
                                        }
                                    }
                                }).show()

                        }
                    }
                }
        }
    }

    private fun onLoadOnClick() {
        // Tapping retry on the error or timeout view shows loading again and reloads from page 1.
        loadService = LoadSir.getDefault().register(binding?.contentLayout, object : Callback.OnReloadListener {
            override fun onReload(v: View?) {
                loadService?.showCallback(LoadingCallback::class.java)
                refreshData()
            }
        })
    }

    private fun showErrorView() {
        // No connection shows the timeout view; a failure while connected shows the generic error
        // view.
        if (!BmNetWorkUtils.isNetworkConnected()) //判断网络是否断开连接
        {
            loadService?.showCallback(TimeoutCallback::class.java)
        } else {
            loadService?.showCallback(ErrorCallback::class.java)
        }
    }

    private fun showLoadingView() {
        loadService?.showCallback(LoadingCallback::class.java)
        refreshData()
    }

    private fun showNoDataView() {
        (LoadSirHelper.showEmptyCallback(loadService, "暂无数据", R.drawable.no_data_page))
    }

    private fun refreshData() {
        pageNum = 1
        requestGameList()
    }

     /**
      * The observer reads pageNum from requestParams, not the field, so each response is judged by
      * the page it asked for. For example, null for page 1 shows the error view, while null for
      * page 2 marks load-more as failed. Each page asks for up to 100 items.
      */
     fun requestGameList() {
        val requestParams = RequestParams.buildBasicStringParams(this).apply {
            put("dataId", "3194")
            put("pageNum", pageNum.toString())
            put("pageSize", "100")
        }
         viewModel?.getAppColumnList(requestParams)?.observe(this, Observer {
             if (it == null) {
                 if (TextUtils.equals("1", requestParams["pageNum"].toString())) {
                     showErrorView()
                 } else {
                     getSandBoxAppNoSignVerify()
                 }
             } else {
                 // Page 1 with items replaces the list, and page 1 empty shows the empty view; a
                 // later page with items appends them, and an empty later page ends load-more.
                 if (TextUtils.equals("1", requestParams["pageNum"].toString())) {
                     //首次加载
                     if (it?.isNotEmpty() == true)
                         renderList(true, it)
                     else
                         showNoDataView()
                 } else {
                     if (it?.isNotEmpty() == true)
                         renderList(false, it)
                     else
                         onLoadMoreEnd()
                 }
             }
         })
    }

    /**
     * With isRefresh, the list is replaced. Seven apps give count 7 < 10, so load-more ends with
     * the footer hidden; 15 apps give loadMoreComplete, so more can load. Without isRefresh, items
     * are appended only when count > 0.
     */
    private fun renderList(isRefresh: Boolean, apps: List<AppInfoEntity>?) {
        loadService?.showSuccess()
        // The content area is switched to success before this check, so a null adapter still hides
        // the loading view.
        adapter ?: return
        val count = apps?.size ?: 0
        if (isRefresh) {
            adapter?.setNewInstance(apps as MutableList<AppInfoEntity>?)
        } else if (count > 0) {
            apps?.let { adapter?.addData(it) }
        }
        if (isRefresh && count < 10) {
            adapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    /**
     * Called when a page after the first comes back empty; further load-more is stopped.
     */
    private fun onLoadMoreEnd() {
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     * Marks the current load-more attempt as failed; called when a page after the first returns
     * null.
     */
    private fun getSandBoxAppNoSignVerify() {
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * Loading starts from initView through showLoadingView, so nothing is needed here.
     */
    override fun loadData() {

    }

    /**
     * Until this runs, every viewModel?. call is skipped and no request is made.
     */
    override fun initViewModel() {
        viewModel = getActivityViewModel(GameFreeVM::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with REAL_NAME_REQUEST_CODE updates state. Setting the cached status to 1
        // sends the next receive tap straight to the gift request.
        if (resultCode == Activity.RESULT_OK) {
            //如果是实名认证页则更新用户信息中的实名状态
            if (requestCode == REAL_NAME_REQUEST_CODE) {
                // Both authentication flags are written as the string "1" in preferences, and the
                // cached real-name status is set to 1 at the same time.
                PrefHelper.getInstance(this).putString("isAuthentication", "1")
                PrefHelper.getInstance(this).putString("isIdAuthentication", "1")
                SystemUserCache.accessor.commonRealNameStatus = 1
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscribers to FloatBallEvent are notified each time this screen is destroyed.
        EventBus.getDefault().post(FloatBallEvent())
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter's data list, and the row is cast to AppInfoEntity. A null
        // app id becomes the string "null" through toString.
        if (view.id == R.id.img_parent_layout) { // 跳转app详情
            val bundle = Bundle()
            val mAppInfoEntity = adapter.data[position] as AppInfoEntity
            bundle.putString("appId", mAppInfoEntity.app?.id.toString())
            JumpRouter.openJumpUrl(this, mAppInfoEntity.app?.jumpUrl, bundle)
        }
    }

    /**
     * Single selection: every row's flag is cleared, then the tapped row's flag is set and the
     * whole list is redrawn. Tapping row 2 after row 0 leaves only row 2 flagged and makes it
     * selectedApp.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        this.adapter?.data?.forEach {
            it?.flag = false
        }
        this.adapter?.data?.get(position)?.flag = true
        this.adapter?.notifyDataSetChanged()
        selectedApp = this.adapter?.data?.get(position)
    }

    /**
     * Both extras go to GameExchangeCodeActivity, and finish removes this screen, so pressing back
     * there skips the game list.
     */
    private fun openExchangeCode(entity: GiftInfoEntity) {
        startActivity(
            Intent(this, GameExchangeCodeActivity::class.java).putExtra(
                "appInfo",
                selectedApp
            ).putExtra("giftInfo", entity)
        )
        finish()
    }

    companion object {
        /**
         * Request code shared by both real-name dialogs and matched in onActivityResult.
         */
        const val REAL_NAME_REQUEST_CODE = 1006

    }
}
