/*
 * Shows one app's recharge gift list in a RecyclerView and lets the user open a gift's details or
 * claim it. onViewCreated reads the arguments, builds the adapter, shows a loading placeholder and
 * calls requestData. The view model's giftList, giftDetails and receiveResult LiveData, observed
 * in observe(), feed handlers that fill the adapter or swap in a no-data, network-error or
 * load-failure empty view. The giftList field holds the same order as the adapter's data, so click
 * positions index into it. EventBus events either reload at once or set a flag that onResume
 * consumes.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftDetailsEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftListEntity
import com.torvenix.pellanix.appcenter.data.event.ReceiveGiftEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentAppRechargeGiftBinding
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.GiftDetailsActivity
import com.torvenix.pellanix.appcenter.ui.adapter.AppRechargeGiftAdapter
import com.torvenix.pellanix.appcenter.vm.appdetails.AppRechargeGiftVM
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.utils.withArguments
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.torvenix.pellanix.appcenter.BR
import app.config.view.ItemState
import app.core.base.config.AppConfig
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.JumpRouter
import app.util.RequestParams
import app.util.ToastUtils

class AppRechargeGiftFragment : BaseVmFragment<FragmentAppRechargeGiftBinding>(),
    OnItemClickListener, OnItemChildClickListener {
    /**
     * Read from the "app" argument; its id is the appId for the list request and is passed to the
     * details screen.
     */
    var app: AppEntity? = null

    /**
     * Read from arguments and only forwarded to GiftDetailsActivity.
     */
    var appPackage: AppPackageEntity? = null

    var h5GameFlag = false

    /**
     * 在onResume恢复的时候刷新列表
     */
    private var needReloadOnResume: Boolean = false

    /**
     * Stays null until initView runs, so the adapter?. calls made before then do nothing.
     */
    private var adapter: AppRechargeGiftAdapter? = null

    /**
     * Replaced by each loaded list and indexed by adapter position in both click handlers.
     */
    private var giftList: MutableList<RechargeGiftListEntity>? = null

    val viewModel: AppRechargeGiftVM by viewModels()
    private fun createInstructionView(text: String): View {
        val view = View.inflate(context, R.layout.gift_instructions_text, null)
        val tvInstructions = view.findViewById<TextView>(R.id.tv_instructions)
        tvInstructions.text = text
        return view
    }
    private fun showNetworkErrorView(){
        val act = activity ?:return
        baseBinding?.recyclerView?.let { recyclerView ->
            val view = LayoutInflater.from(act)
                .inflate(R.layout.view_default_page_net_work_error, recyclerView.parent as ViewGroup, false)
            setEmptyView(view)
            view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                .setOnClickListener { onNetErrorRetryClick(it) }
        }
    }

    companion object {
        /**
         * STATE_1 and STATE_2 are compared with an item's applicationAvailableState in
         * onItemChildClick.
         */
        const val STATE_1 = 1
        const val STATE_2 = 2
        const val STATE_3 = 3

        /**
         * The argument keys must match those read back in onViewCreated.
         */
        fun getInstance(
            app: AppEntity?, appPackage: AppPackageEntity?, mH5GameFlag: Boolean
        ): AppRechargeGiftFragment {
            return AppRechargeGiftFragment().withArguments {
                it.putSerializable("app", app)
                it.putSerializable("appPackage", appPackage)
                it.putBoolean("mH5GameFlag", mH5GameFlag)
            }
        }
    }

    /**
     * A null list means the request failed: a network check picks between the network-error and
     * load-failure views. A list whose size equals AppConfig.pageIndex shows the no-data view and
     * leaves giftList and the adapter as they were.
     */
    private fun onGiftListChanged(list: MutableList<RechargeGiftListEntity>?) {
        list?.let {
            if (list.size == AppConfig.pageIndex) {
                showNoDataView()
                return
            }
            giftList = it
            adapter?.apply {
                setList(it)
                // Old footers are removed first so that repeated loads do not stack instruction
                // footers; the text comes from the first item's remark, or is empty when that
                // remark is null.
                removeAllFooterView()
                addFooterView(createInstructionView(it[0].giftBag?.remark ?: ""))
            }
        } ?: let {
            if (!BmNetWorkUtils.isNetworkAvailable()){
                showNetworkErrorView()
            }else{
                showErrorView()
            }
        }
    }
    /**
     * Works like onLoadFailureRetryClick: it shows the loading placeholder, then requests again.
     */
    private fun onNetErrorRetryClick(view: View) {
        showLoadingView()
        requestData()
    }
    private fun onLoadFailureRetryClick(view: View) {
        showLoadingView()
        requestData()
    }

    /**
     * Non-null details mean the claim worked, so the list is reloaded to refresh item states. Null
     * details show a network error. The progress dialog is dismissed even when the fragment has no
     * context.
     */
    private fun onReceiveGiftResult(details: RechargeGiftDetailsEntity?) {
        dismissProgressDialog()
        context?.let { ctx ->
            details?.let {
                requestData()
                ToastUtils.showText(ctx, "领取成功")
            } ?: kotlin.run {
                ToastUtils.showResource(ctx, R.string.network_err)
            }
        }
    }

    /**
     * This observer only closes the progress dialog.
     */
    private fun onReceiveGiftDone(u: Unit) {
        dismissProgressDialog()
    }

    private fun initView() {
        baseBinding?.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(context)
            adapter = AppRechargeGiftAdapter(null).also { adapter ->
                adapter.addChildClickViewIds(R.id.item_btn_gift_receive)
                recyclerView.adapter = adapter
                adapter.setOnItemClickListener(this)
                adapter.setOnItemChildClickListener(this)
            }
        }
    }

    private fun requestData() {
        val params = RequestParams.buildBasicParams(context)
            .apply {
                // AppConfig.pageIndex is the appId value used when no app was passed in.
                put("appId", app?.id ?: AppConfig.pageIndex)
            }
        viewModel.rechargeBagList(params)
    }

    /**
     * Clears the rows and notifies the adapter so that the given placeholder shows as its empty
     * view.
     */
    private fun setEmptyView(view: View) {
        adapter?.run {
            data.clear()
            notifyDataSetChanged()
            setEmptyView(view)
            loadMoreModule.isEnableLoadMore = true
        }
    }

    private fun showErrorView() {
        val act = activity ?: return
        baseBinding?.recyclerView?.let { recyclerView ->
            val view =
                LayoutInflater.from(act)
                    .inflate(R.layout.view_default_page_load_failure, recyclerView.parent as ViewGroup, false)
            setEmptyView(view)
            view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                .setOnClickListener { onLoadFailureRetryClick(it) }
        }
    }

    /**
     * Unlike the error views, this placeholder has no retry button.
     */
    private fun showLoadingView() {
        baseBinding?.recyclerView?.let { recyclerView ->
            val view =
                layoutInflater.inflate(R.layout.view_default_page_loading, recyclerView.parent as ViewGroup, false)
            setEmptyView(view)
        }
    }

    private fun showNoDataView() {
        val act = activity ?: return
        baseBinding?.recyclerView?.let { recyclerView ->
            val view =
                LayoutInflater.from(act)
                    .inflate(R.layout.view_default_page_no_data, recyclerView.parent as ViewGroup, false)
            setEmptyView(view)
        }
    }

    override fun getDataBindingConfig(): ItemState? {
        // Binds the view model to the layout's viewModel variable.
        return ItemState(getLayoutId(), viewModel).apply {
            putTag(
                BR.viewModel,
                viewModel
            )
        }
    }

    override fun getLayoutId() = R.layout.fragment_app_recharge_gift

    override fun observe() {
        giftList?.clear()
        // Each list is copied into a mutable list before it is handled.
        viewModel.giftList.observe(this) { onGiftListChanged(it?.toMutableList()) }
        viewModel.giftDetails.observe(this, ::onReceiveGiftResult)
        viewModel.receiveResult.observe(this, ::onReceiveGiftDone)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Messages whose what is -1005 reload the list; all other messages are ignored.
     */
    @Subscribe
    fun onEvent(message: Message) {
        when (message.what) {
            -1005 -> {
                requestData()
            }
            else -> {}
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.item_btn_gift_receive) {

            // Restricted users cannot claim anything.
            if (SystemUserCache.isRestricted()) {
                return
            }

            val giftBag = giftList?.get(position)?.giftBag

            // Type 3 gifts go through an application flow. STATE_1 opens the apply page, STATE_2
            // shows the no-qualification toast, and any other state does nothing. All other types
            // are claimed directly, and the result arrives through the giftDetails and
            // receiveResult observers.
            if (giftBag?.type == 3) {
                val applicationAvailableState = giftList?.get(position)?.applicationAvailableState
                if (applicationAvailableState == STATE_1) {
                    JumpRouter.openGiftPackageApply(view.context, STATE_1, giftBag.id, giftBag.appId)
                } else if (applicationAvailableState == STATE_2) {
                    ToastUtils.showText(context, getString(R.string.no_receive_qualifications))
                }
            } else {
                // The dialog stays up until onReceiveGiftResult or onReceiveGiftDone dismisses it.
                showProgressDialog(getString(R.string.requesting))
                val requestParams = RequestParams.buildBasicParams(context).apply {
                    put("appId", giftBag?.appId.toString())
                    put("giftBagId", giftBag?.id.toString())
                }
                viewModel.receiveGift(requestParams)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The gift is found by adapter position in giftList, and ids are sent as strings.
        startActivity(Intent(context,GiftDetailsActivity::class.java).apply {
            putExtra("appId",app?.id.toString())
            putExtra("app",app)
            putExtra("appPackage",appPackage)
            putExtra("mH5GameFlag",h5GameFlag)
            val rechargeGiftListEntity = giftList?.get(position)
            putExtra("giftBagId",rechargeGiftListEntity?.giftBag?.id.toString())
        })
    }

    override fun onResume() {
        super.onResume()
        // Turning the flag off after reloading keeps the list from reloading on every resume.
        if (needReloadOnResume) {
            requestData()
            needReloadOnResume = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration happens on the first view creation only, while unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.let {
            app = it.getSerializable("app") as AppEntity?
            appPackage = it.getSerializable("appPackage") as AppPackageEntity?
            h5GameFlag = it.getBoolean("mH5GameFlag", false)
        }
        // giftList starts empty before the first load arrives.
        giftList = ArrayList()
        // initView must run before showLoadingView, because the placeholder is set on the adapter.
        initView()
        showLoadingView()
        requestData()
    }
     /**
      * As a sticky event it reaches the fragment even if it was posted before registration.
      * Removing it stops it from being delivered again. Only a type 2 event with isReceived set
      * defers a reload to onResume.
      */
     @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
     @RequiresApi(Build.VERSION_CODES.M)
     fun onEvent(event: ReceiveGiftEvent) {
         EventBus.getDefault().removeStickyEvent(event)
         if (event.type == 2 && event.isReceived) {
             needReloadOnResume = true
         }
     }
}
