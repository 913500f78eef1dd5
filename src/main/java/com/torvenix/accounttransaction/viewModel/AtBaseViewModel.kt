package com.torvenix.accounttransaction.viewModel

import android.content.Context
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel

/**
 * Base of the trading view models: the application context their request parameters are built
 * from, and the trading repository.
 */
abstract class AtBaseViewModel : BaseViewModel() {

    val appContext: Context
        get() = BaseApplication.getAppContext()

    val repo: AccountTransactionRepo
        get() = AccountTransactionRepo.instance
}
