/*
 * Shows a paged list of apps for one column on top of BasePageLoadActivity; the column is chosen
 * by the id in the launching intent. initView reads the title, the column id and the display style
 * from the intent extras before the base setup runs. initViewModel fetches ColumnTemplateVM, and
 * loadData puts the request parameters on that view model before handing over to the base loader.
 * Tapping an item opens that app's jump URL through JumpRouter.
 */
package com.torvenix.pellanix.appcenter.ui.activity.homepage

import android.view.View
import app.download.util.CommonUtils
import app.util.JumpRouter
import app.util.RequestParams
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityColumnTemplateBinding
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.ColumnTemplateAdapter
import com.torvenix.pellanix.appcenter.vm.homepage.ColumnTemplateVM
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.base.activity.BasePageLoadActivity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity

@Route(path = "/appCenter/ColumnTemplateActivity")
class ColumnTemplateActivity : BasePageLoadActivity<AppInfoEntity, ActivityColumnTemplateBinding>(),
    OnItemClickListener {

    /**
     * Column id sent with every page request; it stays 0 when the extras are absent or lack
     * manage_dataid.
     */
    private var dataId: Int = 0
    private var adapter: ColumnTemplateAdapter? = null
    private var viewModel: ColumnTemplateVM? = null
    /**
     * Style code handed to the adapter; 0 is the fallback passed to CommonUtils.parseIntOrDefault
     * when the orderStyle extra is missing.
     */
    private var orderStyle: Int = 0
    private var title: String? = ""

    override fun getRecyclerViewId(): Int {
        return R.id.recyclerView
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.refreshLayout
    }

    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        // The adapter starts with no data and takes the orderStyle value current at the time of
        // the call.
        adapter = ColumnTemplateAdapter(null, orderStyle)
        adapter?.setOnItemClickListener(this@ColumnTemplateActivity)
        return adapter
    }

    override fun getViewModel(): BasePageLoadViewModel<AppInfoEntity>? {
        return viewModel
    }

    override fun getClassName(): String? {
        return title
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_column_template
    }

    override fun initView() {
        title = intent.extras?.getString("title")
        dataId = intent.extras?.getInt("manage_dataid", 0) ?: 0
        orderStyle =
            CommonUtils.parseIntOrDefault(intent.extras?.getString("orderStyle"), 0)

        initActionBar()
        // Extras and the action bar are set first, so title and orderStyle already hold their
        // intent values if the base class calls createAdapter or getClassName during this step.
        super.initView()
    }

    override fun initViewModel() {
        viewModel = getActivityViewModel(ColumnTemplateVM::class.java)
    }

    override fun loadData() {
        // The map is rebuilt on every call and placed on the same view model that getViewModel
        // returns, before the base loader runs.
        viewModel?.params = createLayoutManager()
        super.loadData()
    }

    private fun createLayoutManager(): MutableMap<String, Any> {
        val map = RequestParams.buildBasicParams(this).apply {
            put("dataId", dataId)
            put("pageSize", 10)
        }
        return map
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads the item from this activity's own adapter field rather than the callback argument;
        // if that field is null the item is null, and a null jump URL is passed on.
        val item = this.adapter?.getItem(position)
        JumpRouter.openJumpUrl(this, item?.app?.jumpUrl, null)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun initActionBar() {
        binding?.actionBar?.run {
            showMiddleTitleWithColor(title, "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { onBackClick(it) }
        }
    }
}
