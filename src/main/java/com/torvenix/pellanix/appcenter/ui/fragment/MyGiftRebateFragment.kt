package com.torvenix.pellanix.appcenter.ui.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.ReceiveEvent
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean
import com.torvenix.pellanix.appcenter.databinding.FragmentRebateGiftCodeBinding
import com.torvenix.pellanix.appcenter.ui.adapter.RebateGiftCodeAdapter
import com.torvenix.pellanix.appcenter.vm.MyGiftVM
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import org.greenrobot.eventbus.EventBus

/**
 * 返利礼包: the user's rebate gift codes (RebateGiftCodeAdapter), paged by MyGiftVM; the total goes to
 * the tab's badge (ReceiveEvent 2). Written from MyGiftActivity, MyGiftVM and the binding
 * FragmentRebateGiftCodeBinding.
 */
class MyGiftRebateFragment : BasePageLoadFragment<RebateGiftCodeBean, FragmentRebateGiftCodeBinding>() {

    private var viewModel: MyGiftVM? = null

    companion object {
        fun newInstance(): MyGiftRebateFragment = MyGiftRebateFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_rebate_gift_code

    override fun initViewModel() {
        viewModel = getFragmentViewModel(MyGiftVM::class.java)
    }

    override fun createViewModel(): BasePageLoadViewModel<RebateGiftCodeBean>? = viewModel

    override fun createAdapter(): BaseQuickAdapter<RebateGiftCodeBean, BaseViewHolder> = RebateGiftCodeAdapter(null)

    override fun getRefreshLayoutId(): Int = R.id.refresh_layout

    override fun getRecyclerViewId(): Int = R.id.recycler_view

    override fun observe() {
        super.observe()
        viewModel?.rebateGiftCodeList?.observe(viewLifecycleOwner) {
            if (viewModel?.page == 1) EventBus.getDefault().post(ReceiveEvent(2, it?.total ?: 0))
        }
    }
}
