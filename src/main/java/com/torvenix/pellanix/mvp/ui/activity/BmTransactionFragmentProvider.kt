/*
 * Serves as a no-argument factory that creates a new BmTransactionFragment on every call.
 */
package com.torvenix.pellanix.mvp.ui.activity

import com.torvenix.accounttransaction.ui.fragment.BmTransactionFragment

object BmTransactionFragmentProvider : Function0<BmTransactionFragment> {
    override fun invoke(): BmTransactionFragment {
        return BmTransactionFragment()
    }
}
