/*
 * When invoked, it ignores the clicked view, hides the single-game layout and shows the batch
 * recycler view.
 */
package com.torvenix.pellanix.welfarecenter.ui.fragment.rebate

import android.view.View
import com.torvenix.pellanix.usercenter.databinding.FragmentRebateApplyBinding

// Switches from the single-game view to the batch application list.
class RebateApplyFragmentSetBatchApplicationClosure1x1(

    private val binding: FragmentRebateApplyBinding

) : (android.view.View) -> Unit {

    override fun invoke(view: android.view.View) {

        binding.singleGameApplication.layoutContent.visibility = View.GONE

        binding.recyclerView.visibility = View.VISIBLE

        // Refresh is turned on along with the list, so the batch list can be reloaded by swiping.
        binding.refreshLayout.setEnableRefresh(true)

    }

}
