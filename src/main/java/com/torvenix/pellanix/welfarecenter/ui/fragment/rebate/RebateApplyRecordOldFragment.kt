/*
 * Shows a paged list of past rebate applications through BasePageLoadFragment, with one apply
 * button per row whose action depends on the application's status. Status 4 reopens the web form
 * for a result, status 2 with CDKs shows them in a CdkDialog, and every other case requests the
 * customer_service_qq config. When that config arrives, the observer decodes it and opens a QQ
 * chat. The waitingForResult flag links the click handler, onActivityResult and onResume, so that
 * coming back from the web form reloads the list once.
 */
package com.torvenix.pellanix.welfarecenter.ui.fragment.rebate

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentRebateApplyRecordOldBinding
import com.torvenix.pellanix.welfarecenter.bean.QQContactBean
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyRecordBean
import com.torvenix.pellanix.welfarecenter.ui.rvadapter.RebateApplyRecordOldAdapter
import com.torvenix.pellanix.welfarecenter.viewmodel.RebateApplyRecordOldViewModel
import lib.app.base.binding.BR
import lib.app.base.common.binding.DataBindingConfig
import lib.app.base.common.utils.ActivityUtils
import lib.app.base.common.utils.JsonUtils
import lib.app.base.common.utils.NavigationHelper
import lib.app.base.common.utils.QQUtils
import lib.app.base.common.view.dialog.CdkDialog
import lib.app.base.constants.AppConstants
import lib.app.config.ConfigProvider
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * 旧版返利申请记录
 */
class RebateApplyRecordOldFragment : BasePageLoadFragment<RebateApplyRecordBean, FragmentRebateApplyRecordOldBinding>(), OnItemChildClickListener {
    companion object {
        /**
         * Has the same value as RebateApplyOldFragment's constant and is matched in
         * onActivityResult.
         */
        const val requestCode = 3002
    }

    /**
     * Set to true only when the web form is launched for a status 4 row, and cleared in onResume.
     */
    private var waitingForResult = false


    private val viewModelLazy: Lazy<RebateApplyRecordOldViewModel> = createViewModelLazy(RebateApplyRecordOldViewModel::class, { viewModelStore }, null)

    override fun getViewModel(): RebateApplyRecordOldViewModel = viewModelLazy.value

    /**
     * Resource ids handed to the base class for its refresh layout and its list.
     */
    override val refreshLayoutId: Int = R.id.refresh_layout

    override val recyclerViewId: Int = R.id.recycler_view


    private val adapter = RebateApplyRecordOldAdapter()

    /**
     * Returns the shared adapter after registering bt_apply and making this fragment its child
     * click listener.
     */
    override fun createAdapter(): BaseQuickAdapter<RebateApplyRecordBean, BaseViewHolder>? {
        return adapter.apply {
            addChildClickViewIds(R.id.bt_apply)
            setOnItemChildClickListener(this@RebateApplyRecordOldFragment)
        }
    }


    override fun getDataBindingConfig() = DataBindingConfig(getLayoutId(), getViewModel()).apply {
        // Exposes the ViewModel to the layout as its viewModel binding variable.
        addBindingParam(BR.viewModel, getViewModel())
    }

    override fun getLayoutId() = R.layout.fragment_rebate_apply_record_old

    override fun observe() {
        super.observe()
        // Every emission opens a chat, so each customer-service request made from a click leads to
        // one chat attempt.
        getViewModel().customerServiceConfig.observe(viewLifecycleOwner, object : Observer<CommonSingleConfig> {
            override fun onChanged(config: CommonSingleConfig) {
                try {
                    // The config value holds URL-encoded JSON and is decoded with UTF-8 before
                    // parsing; only the encoding exception is caught here.
                    val value = URLDecoder.decode(config.value, "UTF-8")
                    // A null parse result skips everything, and so does an invalid activity.
                    val contactBean = JsonUtils.fromJson(value) as QQContactBean?
                    contactBean?.let {
                        if (!ActivityUtils.isInvalid(activity)) {
                            // The QQ number is stored globally before the chat is opened.
                            AppConstants.customerServiceQQ = it.customerServiceQQ
                            QQUtils.openChat(activity, it.customerServiceQQ)
                        }
                    }
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }

        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RebateApplyRecordOldFragment.requestCode) {
            // Reloads only when the web form was launched from this fragment; onResume runs after
            // this and then just resets the flag.
            if (waitingForResult) {
                getViewModel().requestRecordList()
            }

        }
    }


    override fun onItemChildClick(mAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.bt_apply -> {
                // Rows without a rebateApplication do nothing when tapped.
                adapter.getItem(position).rebateApplication?.let {
                    if (it.status == 4) {
                        waitingForResult = true
                        val bundle = Bundle()

                        val cofflect = "${ConfigProvider.getValue("SYVIMEX_H5_DOMAIN")}syvimex-h5/sdk-node/selfrebate/rebate?applicationId=${it.id}"
                        bundle.putString("url", cofflect)
                        NavigationHelper.execRouter(this, bundle, RebateApplyRecordOldFragment.requestCode, "/webModule/WebViewActivity")
                        // 折让申请
                    } else if (it.status == 2) {
                        // A null or empty cdks list falls through to the customer-service request.
                        if ((it.cdks?.size ?: 0) > 0) {
                            val cdks = it.cdks
                            val arrayList = arrayListOf<String>()
                            // Collects only non-null cdk strings, so three entries with the middle
                            // cdk null give a list of two.
                            val forEach: (item: RebateApplyRecordBean.CdksBean) -> Unit = {
                                it.cdk?.let { it1 -> arrayList.add(it1) }
                            }
                            cdks?.forEach(forEach)
                            // The dialog is built and shown only while the fragment has a context.
                            context?.let { it1 -> CdkDialog(it1, arrayList) }?.show()

                        } else {
                            //客服qq
                            getViewModel().requestSingleConfig("customer_service_qq")
                        }
                    } else {
                        //客服qq
                        getViewModel().requestSingleConfig("customer_service_qq")
                    }
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // A normal resume reloads the list, while a resume after the web form skips the reload
        // because onActivityResult already made it.
        if (!waitingForResult) {
            getViewModel().requestRecordList()
        } else {
            waitingForResult = false
        }
    }
}
