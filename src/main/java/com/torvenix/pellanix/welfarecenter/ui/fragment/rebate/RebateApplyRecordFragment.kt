/*
 * Shows a paged list of rebate application records and handles the two buttons in each row. Clicks
 * go through onItemChildClick, which either opens an H5 page for a result or asks the view model
 * for gift codes or reward details. The LiveData observers in observe then close the progress
 * dialog and show a dialog. The openedWebView flag decides whether the list reloads in onResume or
 * in onActivityResult.
 */
package com.torvenix.pellanix.welfarecenter.ui.fragment.rebate

import android.content.Intent
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.mvp.ui.activity.dialog.GiftCdkDialog
import com.torvenix.pellanix.mvp.ui.activity.dialog.RewardDetailsDialog
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentRebateApplyRecordBinding
import com.torvenix.pellanix.welfarecenter.bean.QQContactBean
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyRecordNewBean
import com.torvenix.pellanix.welfarecenter.ui.rvadapter.RebateApplyRecordAdapter
import com.torvenix.pellanix.welfarecenter.viewmodel.RebateApplyRecordViewModel
import app.config.view.ItemState
import app.core.base.config.AppConfig
import app.core.base.module.BR
import app.core.net.UrlConfig
import app.util.GsonHolder
import app.util.ImageLoader
import app.util.QqUtils
import app.util.RouterNavigator
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class RebateApplyRecordFragment :

    BasePageLoadFragment<RebateApplyRecordNewBean, FragmentRebateApplyRecordBinding>(),

    OnItemChildClickListener {

    /**
     * viewModels() scopes the view model to this fragment and creates it on first access.
     */
    override val viewModel: RebateApplyRecordViewModel by viewModels()

    override val refreshLayoutId: Int

        get() = R.id.refresh_layout

    override val recyclerViewId: Int

        get() = R.id.recycler_view
    private val recordAdapter = RebateApplyRecordAdapter()
    /**
     * This is set when the web page opens and is not cleared in this class. After that, onResume
     * stops refreshing and onActivityResult does the reload.
     */
    private var openedWebView = false

    companion object {
        const val REQUEST_CODE_RECORD = 3003

        // Request code for the application web page; the list is refreshed when it returns.
        const val REQUEST_CODE_WEB = 3004

    }

    /**
     * The same field instance is returned, so recordAdapter.data in onItemChildClick is the list
     * on screen.
     */
    override fun createAdapter(): BaseQuickAdapter<RebateApplyRecordNewBean, BaseViewHolder> {

        recordAdapter.addChildClickViewIds(R.id.bt_apply)

        recordAdapter.addChildClickViewIds(R.id.tv_reward_details)

        recordAdapter.setOnItemChildClickListener(this)

        return recordAdapter

    }

    override fun getDataBindingConfig(): ItemState {

        // The view model is also bound to the layout's BR.viewModel variable.
        return ItemState(getLayoutId(), viewModel).apply { putTag(BR.viewModel, viewModel) }

    }

    override fun getLayoutId(): Int {

        return R.layout.fragment_rebate_apply_record

    }

    /**
     * All three observers use viewLifecycleOwner, so they stop when the fragment's view is
     * destroyed.
     */
    override fun observe() {

        super.observe()

        viewModel.customerServiceConfig.observe(viewLifecycleOwner) { t ->

            try {

                // The config value is URL-decoded, for example %7B back to {, before it is parsed
                // as JSON into a QQContactBean.
                val value = URLDecoder.decode(t.value, "UTF-8")

                val bean = GsonHolder.fromJson2<QQContactBean?>(value)

                // The QQ link is opened only when parsing gave a bean and the activity is still
                // alive.
                if (bean != null && !ImageLoader.isContextDestroyed(activity)) {

                    AppConfig.pendingPayload = bean.customerServiceQQ

                    QqUtils.openUrl(activity, bean.customerServiceQQ)

                }

            } catch (e: UnsupportedEncodingException) {

                e.printStackTrace()

            }

        }

        // This closes the dialog opened by the reward-details click, even when the list is empty.
        viewModel.rewardDetails.observe(viewLifecycleOwner) { t ->

            dismissProgressDialog()

            // A dialog is shown only for a non-null list longer than AppConfig.pageIndex.
            if (!t.isNullOrEmpty() && t.size > AppConfig.pageIndex) {

                context?.let {

                    RewardDetailsDialog.create(it, true, t).show()

                }

            }

        }

        // This closes the dialog opened by the apply click in state 3 and uses the same size rule.
        viewModel.giftCdkList.observe(viewLifecycleOwner) { t ->

            dismissProgressDialog()

            if (!t.isNullOrEmpty() && t.size > AppConfig.pageIndex) {

                context?.let {

                    GiftCdkDialog.create(it, true, t).show()

                }

            }

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        // Any result code triggers a refresh, but only after a web page was launched from this
        // list.
        if (requestCode == REQUEST_CODE_WEB && openedWebView) {

            viewModel.refresh()

        }

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: android.view.View, position: Int) {

        // The position indexes recordAdapter's data because this listener is registered only on
        // that adapter.
        val dataBean = recordAdapter.data[position]

        if (view.id == R.id.bt_apply) {

            // State 5 opens the web application page and state 3 loads gift codes. Any other state
            // does nothing.
            if (dataBean.applicationState == 5) {

                openedWebView = true

                val bundle = android.os.Bundle()

                // Type 1 goes to the bulletin apply page and type 2 to the self-rebate page. With
                // activityId 12 and applicationId 34, the URL ends with
                // activityId=12&applicationId=34. For any other type, the bundle is sent with no
                // url.
                if (dataBean.type == 1) {

                    bundle.putString(

                        "url",

                        UrlConfig.getUrl("SYVIMEX_H5_DOMAIN") +

                                "syvimex-h5/sdk-node/activity-bulletin/apply?activityId=" +

                                dataBean.activityId +

                                "&applicationId=" +

                                dataBean.applicationId

                    )

                } else if (dataBean.type == 2) {

                    bundle.putString(

                        "url",

                        UrlConfig.getUrl("SYVIMEX_H5_DOMAIN") +

                                "syvimex-h5/sdk-node/selfrebate/newRebate?activityId=" +

                                dataBean.activityId +

                                "&applicationId=" +

                                dataBean.applicationId

                    )

                }

                // The page is started for result with REQUEST_CODE_WEB, so onActivityResult can
                // refresh when it returns.
                RouterNavigator.navigateFromFragmentForResult(

                    this,

                    bundle,

                    REQUEST_CODE_WEB,

                    "/webModule/WebViewActivity"

                )

            } else if (dataBean.applicationState == 3) {

                // The giftCdkList observer dismisses this dialog.
                showProgressDialog(getString(R.string.loading))

                viewModel.loadGiftCdkList(dataBean.applicationId)

            }

        } else if (view.id == R.id.tv_reward_details) {

            // The rewardDetails observer dismisses this dialog.
            showProgressDialog(getString(R.string.loading))

            viewModel.loadRewardDetails(dataBean.applicationId)

        }

    }

    override fun onResume() {

        super.onResume()

        // The list reloads on every resume until a web page has been opened.
        if (!openedWebView) {

            viewModel.refresh()

        }

    }

}
