/*
 * Shows one game's historical activities in a vertical list. initView reads the game id from the
 * intent and wires the adapter. loadData sends that id, with the basic request parameters, to the
 * view model. observe feeds each emitted list to the adapter after dropping entries whose type
 * equals AppConfig.mode. Tapping an entry opens its jumpUrl, or else a web bulletin page, and
 * coming back from that page reloads the list.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityGameHistoricalBinding
import com.torvenix.pellanix.appcenter.ui.adapter.GameHistoricalAdapter
import com.torvenix.pellanix.appcenter.vm.view.AppDetailsTailVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.GameActivityEntity
import app.core.base.config.AppConfig
import app.download.util.CommonUtils
import app.util.JumpRouter
import app.util.RequestParams
import app.util.RouterNavigator
import app.core.net.UrlConfig

/**
 * Lists the historical activities of a game.
 */
class GameHistoricalActivity : BmBaseActivity<ActivityGameHistoricalBinding>(), OnItemClickListener {

    val viewModel: AppDetailsTailVM by viewModels()

    private var adapter: GameHistoricalAdapter? = null

    private var appId: Int = 0

    override fun getClassName(): String {
        return getString(R.string.historical_activities)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_game_historical
    }

    override fun initView() {
        initActionBar()
        // loadData sends this value as the request's appId, so it has to be set before any load
        // runs.
        appId = CommonUtils.parseIntOrDefault(intent.getStringExtra("appId"), 0)
        adapter = GameHistoricalAdapter(null).apply {
            setOnItemClickListener(this@GameHistoricalActivity)
        }

        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@GameHistoricalActivity)
            adapter = this@GameHistoricalActivity.adapter
        }
    }

    override fun loadData() {
        val map = RequestParams.buildBasicParams(this)
        map["appId"] = appId
        viewModel.listHistoryActivityByAppId(map)
    }

    override fun observe() {
        // toMutableList gives showActivities its own copy to remove entries from, so the list held
        // by the LiveData is left untouched.
        viewModel.activityList.observe(this) { onListChanged(it?.toMutableList()) }
    }

    private fun onListChanged(list: MutableList<GameActivityEntity>?) {
        showActivities(list)
    }

    private fun initActionBar() {
        binding?.actionBar?.apply {
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitle(String.format(getString(R.string.game_historical_activities),
                intent.getStringExtra("appName")))
            backBtn?.setOnClickListener {
                onBackClick(it)
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun showActivities(list: MutableList<GameActivityEntity>?) {
        list?.let {
            // An explicit iterator lets entries be removed during the walk without a
            // ConcurrentModificationException. For example, types [1, 2, 1] with mode 1 leave only
            // [2].
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                if (AppConfig.mode == element.type) {
                    iterator.remove()
                }
            }
            // A null list skips this call, so the adapter keeps whatever it showed before.
            adapter?.setNewInstance(list)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The entity is taken from this activity's own adapter field, not from the adapter
        // parameter.
        val entity = this.adapter?.getItem(position)

        // TextUtils.isEmpty treats a null jumpUrl like an empty one, so both fall through to the
        // bulletin page.
        if (!TextUtils.isEmpty(entity?.jumpUrl)) {
            JumpRouter.openJumpUrl(this, entity?.jumpUrl, null)
        }else{
            val bundle = Bundle().apply {
                putString(
                    "url", UrlConfig.getValue("SYVIMEX_H5_DOMAIN") + "syvimex-h5/sdk-node/activity-bulletin/index" +
                            "?activityId=${entity?.id}"
                )
                putString("title", getString(R.string.announcement_details))
            }
            // Starting the page for a result with REQUEST_CODE lets onActivityResult recognise the
            // return and refresh.
            RouterNavigator.navigateForResult(this, bundle, REQUEST_CODE, "/webModule/WebViewActivity")
        }
    }

    companion object {
        const val REQUEST_CODE = 1002
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list reloads whatever resultCode comes back, so changes made on the bulletin page
        // show up.
        if (requestCode == REQUEST_CODE) {
            loadData()
        }
    }

}
