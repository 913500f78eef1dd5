/*
 * Reacts to a click inside a BmCommonDialog by sending the fragment's goods id and price to a view
 * model that the fragment creates.
 */
package com.torvenix.accounttransaction.ui.fragment

import androidx.fragment.app.FragmentActivity
import app.util.RequestParams
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

class ConfirmDialogListener(
    private val activity: FragmentActivity,
    private val fragment: InSaleFragment
) : BmCommonDialog.DialogListener {

    override fun onViewClick(dialog: BmCommonDialog?, id: Int) {
        // Only view id 3 leads to a submission; any other id is ignored.
        if (id == 3) {
            val basicParams = RequestParams.buildBasicParams(activity)
            basicParams["id"] = fragment.goodsId
            basicParams["price"] = fragment.priceCents
            fragment.createViewModel().submit(basicParams)
        }
    }
}
