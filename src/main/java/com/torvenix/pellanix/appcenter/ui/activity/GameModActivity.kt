/*
 * Shows a paged list of apps filtered by a data id passed in the launch intent, with an action bar
 * that opens the download manager and carries a download badge. The base page-load activity drives
 * paging through getViewModel, createAdapter and loadData. Download progress, failures and
 * deletions reach the overridden hooks, which update the matching adapter row. Failures, deletions
 * and any DownloadEvent posted on the bus also redraw the badge.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.content.Intent
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityGameModBinding
import com.torvenix.pellanix.appcenter.ui.adapter.AppCommonAdapter
import com.torvenix.pellanix.appcenter.vm.AppCommonVM
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverPageLoadActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.config.view.callback.DebouncedClickListener
import app.util.RequestParams
import app.util2.DownloadStateChecker
import shared.core.app.bus.event.DownloadEvent

@Route(path = "/appCenter/GameModActivity")
class GameModActivity : BaseObserverPageLoadActivity<AppInfoEntity, ActivityGameModBinding>() {


    private var commonViewModel: AppCommonVM? = null
    private var commonAdapter: AppCommonAdapter? = null

    private var title: String? = null
    /**
     * Stays 0 when the intent carries no "manage_dataid" extra, and is sent as the request's
     * dataId.
     */
    private var dataId = 0L
    override fun getRefreshLayoutId(): Int {
        return R.id.refreshLayout
    }

    override fun getRecyclerViewId(): Int {
        return R.id.recycler_view
    }

    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        // Kept in a field so the download hooks can reach rows; the list starts empty and is
        // filled by paging.
        commonAdapter = AppCommonAdapter(arrayListOf(), false)
        return commonAdapter
    }

    override fun getViewModel(): BasePageLoadViewModel<AppInfoEntity>? {
        return commonViewModel
    }

    override fun getClassName(): String {
        return getString(R.string.game_mod_page)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_game_mod
    }

    override fun initView() {
        super.initView()
        title = intent.extras?.getString("title")
        // The extra is read as an Int and widened to Long, e.g. 42 becomes 42L; missing extras
        // give null, which falls back to 0L.
        dataId = intent.extras?.getInt("manage_dataid", 0)?.toLong() ?: 0L
        binding?.actionBar?.showMiddleTitle(title, R.color.black_000000)
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }
        binding?.actionBar?.setRightBtnImage(R.drawable.ic_download_black, true)
        binding?.actionBar?.rightBtn?.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                startActivity(Intent(this@GameModActivity, DownloadManagerActivity::class.java))
            }
        })
        initDownStatus()
    }

    private fun initDownStatus() {
        DownloadStateChecker.updateDownloadBadge(binding?.actionBar)
    }

    override fun initViewModel() {
        commonViewModel = getActivityViewModel(AppCommonVM::class.java)
    }

    override fun loadData() {
        // If initViewModel has not yet set commonViewModel, the safe call skips the request
        // without error.
        commonViewModel?.requestAppList(buildRequestParams())
        super.loadData()
    }

    /**
     * Adds dataId, filterRule 1 and pageSize 10 to a fresh basic map on every call, so each page
     * sends the current dataId.
     */
    private fun buildRequestParams(): Map<String, Any> {
        val params = RequestParams.buildBasicParams(this)
        params["dataId"] = dataId
        params["filterRule"] = 1
        params["pageSize"] = 10
        return params
    }

    /**
     * The cast throws if obj is not null and not an AppInfo; the result is 0 in every case.
     */
    override fun updateProgress(obj: Any?): Int {
        if (commonAdapter != null) {
            commonAdapter?.updateProgress(obj as AppInfo?)
        }
        return 0
    }

    /**
     * Redraws both the affected row and the badge, since a failed download changes both.
     */
    override fun handleExcption(obj: Any?) {
        commonAdapter?.refreshItem(obj as AppInfo?)
        initDownStatus()
    }

    override fun handleAppDelete(obj: Any?) {
        commonAdapter?.refreshItem(obj as AppInfo?)
        initDownStatus()
    }

    /**
     * Ignores the event's contents, so even a null event only recounts the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DownloadEvent?) {
        initDownStatus()
    }
}
