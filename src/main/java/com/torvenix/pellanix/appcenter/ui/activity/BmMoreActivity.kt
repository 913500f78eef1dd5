/*
 * Hosts an AppCommonListFragment for one module and forwards the title plus several int and string
 * extras from the intent into the fragment's arguments. initView registers the activity with
 * EventBus and onDestroy unregisters it, so the three onEvent handlers run only between those
 * calls. Unless code is "h5Game", the action bar gets a download button that opens
 * DownloadManagerActivity. It also gets a badge that DownloadStateChecker refreshes on each event.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityBmMoreBinding
import com.torvenix.pellanix.mvp.ui.fragment.base.AppCommonListFragment
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.config.view.callback.DebouncedClickListener
import app.model.ValueHolderD
import app.model.ValueHolderE
import shared.core.app.bus.event.DownloadEvent
import app.util2.DownloadStateChecker

@Route(path = "/appCenter/BmMoreActivity")
class BmMoreActivity : BmBaseActivity<ActivityBmMoreBinding>() {
    /**
     * Read from the title extra in initView and used both as the action bar title and as
     * getClassName's result. getClassName therefore returns null before initView runs.
     */
    var moduleTitle: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_bm_more
    }

    override fun loadData() {
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        val b = intent.extras
        moduleTitle = b?.getString("title")//抬头标题
        binding?.actionBar?.showMiddleTitle(moduleTitle, R.color.black_000000)
        val bundle = Bundle()
        // A missing manage_dataid extra is forwarded as 0, and missing string extras are forwarded
        // as null.
        bundle.putInt("manage_dataid", intent.getIntExtra("manage_dataid", 0))
        bundle.putString("jump_common_list_filter", intent.getStringExtra("jump_common_list_filter"))
        bundle.putString("tdCodeName", moduleTitle)
        bundle.putString("code", intent.getStringExtra("code"))
        bundle.putString("jump_common_ohter_list_http", intent.getStringExtra("jump_common_ohter_list_http"))
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.bmmore_activity_framelayout, AppCommonListFragment.getInstance(bundle))
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, at the cost that the transaction may not be restored.
        transaction.commitAllowingStateLoss()

        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { onBackClick(it) }
        val code = intent.getStringExtra("code")//H5游戏不显示下载管理按钮
        if ("h5Game" != code) {
            binding?.actionBar?.setRightBtnImage(R.drawable.ic_download_black, true)
            binding?.actionBar?.rightBtn?.setOnClickListener(object : DebouncedClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    startActivity(Intent(this@BmMoreActivity, DownloadManagerActivity::class.java))
                }
            })
            // The badge is set once here, and the event handlers below then keep it up to date.
            initDownStatus()
        }
    }

    override fun getClassName(): String? {
        return moduleTitle
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DownloadEvent?) {
        // The handlers also run when code is "h5Game", where no download button was set up.
        initDownStatus()
    }

    private fun initDownStatus() {
        DownloadStateChecker.updateDownloadBadge(binding?.actionBar)
    }

    /**
     * Without a threadMode, this handler and the next use EventBus's default posting mode and run
     * on the thread that posted the event. The DownloadEvent handler, by contrast, runs on the
     * main thread.
     */
    @Subscribe
    fun onEvent(event: ValueHolderE?) {
        initDownStatus()
    }

    @Subscribe
    fun onEvent(event: ValueHolderD?) {
        initDownStatus()
    }

    /** 返回按钮 */
    fun onBackClick(view: View?) {
        finish()
    }

}
