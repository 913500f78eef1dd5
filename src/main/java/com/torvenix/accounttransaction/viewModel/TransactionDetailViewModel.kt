/*
 * Loads and acts on one transaction's detail, driven by extras read from an Intent. initFromIntent
 * fills the id, status, order number and flags, then calls loadDetail. loadDetail either fetches
 * the detail directly, or first calls repo.E with the id and fetches the detail on each emission.
 * The status string picks which repository call supplies the detail. Results reach the UI through
 * the LiveData fields, and each edit action reports through refreshState or closeEvent.
 */
package com.torvenix.accounttransaction.viewModel

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.RequestParams
import com.torvenix.accounttransaction.bean.ImageBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class TransactionDetailViewModel : AtBaseViewModel() {

    /**
     * An empty value means no id; selectRequest gives up with successState false only when both
     * this and orderNo are empty.
     */
    var transactionId: String = ""
    /**
     * The values "1" to "6" select the repository call in selectRequest; any other value emits
     * null, so successState becomes false.
     */
    var status: String = ""
    var paySuccess: String = ""
    var orderNo: String = ""
    var multiple: String = ""
    /**
     * When true, loadDetail skips the repo.E call and requests the detail at once.
     */
    var transactionIn = false
    private val repo: AccountTransactionRepo = getRepo()
    val observable = TransactionDetailObservable()
    var images = MutableLiveData<List<ImageBean>>()
    val reportReasons = MutableLiveData<List<ReportReasonEntity>>()
    val successState = MutableLiveData<Boolean>()
    val refreshState = MutableLiveData<Boolean>()
    val closeEvent = MutableLiveData<Unit>()
    val toastEvent = MutableLiveData<Unit>()

    fun loadDetail() {
        if (transactionIn) {
            startRequest()
        } else {
            // With transactionIn false and an empty id, nothing is requested and no LiveData
            // changes.
            if (!TextUtils.isEmpty(transactionId)) {
                val params = RequestParams.buildBasicParams(context).apply {
                    put("id", transactionId)
                }
                requestGoodStatus(params)
            }
        }
    }

    fun loadReportReasons() {
        val params = RequestParams.buildBasicParams(context).apply {
            put("module", "ACCOUNT_TRANSACTION")
        }
        // A failed request posts null instead of keeping the previous list.
        viewModelScope.launch {
            getRepo().reaSonList(params)
                .catch { reportReasons.value = null }
                .collect { reportReasons.value = it }
        }
    }

    fun startRequest() {
        viewModelScope.launch {
            selectRequest()
        }
    }
    fun modifyBargain(params: Map<String, Any?>) {
        viewModelScope.launch {
            // refreshState is true for each emission and false on error.
            getRepo().K(params)
                .catch { refreshState.value = false }
                .collect { refreshState.value = true }
        }
    }
    fun pullOffShelves(params: Map<String, Any?>) {
        viewModelScope.launch {
            // Success closes the screen through closeEvent, while failure reuses refreshState
            // false.
            repo.N(params)
                .catch { refreshState.value = false }
                .collect { closeEvent.value = Unit }
        }
    }
    private fun requestGoodStatus(params: Map<String, Any?>) {
        viewModelScope.launch {
            // The detail is fetched only after this call emits; an error sets successState false
            // and skips the detail request.
            repo.E(params)
                .catch { successState.value = false }
                .collect { startRequest() }
        }
    }
    fun modifyPrice(params: Map<String, Any?>) {
        viewModelScope.launch {
            getRepo().L(params)
                .catch { refreshState.value = false }
                .collect { refreshState.value = true }
        }
    }
    /** 初始化 */
    fun initFromIntent(intent: Intent?) {
        // A null intent leaves every field at its default and loads nothing.
        intent?.let {
            // orEmpty keeps the fields non-null, so a missing extra behaves like an empty value in
            // the later isEmpty checks.
            transactionId = it.getStringExtra("id").orEmpty()
            status = it.getStringExtra("status").orEmpty()
            orderNo = it.getStringExtra("orderNo").orEmpty()
            paySuccess = it.getStringExtra("paySuccess").orEmpty()
            multiple = it.getStringExtra("multiple").orEmpty()
            transactionIn = it.getBooleanExtra("transactionIn", false)
            loadDetail()
        }
    }


    private suspend fun selectRequest() {
        val params = RequestParams.buildBasicParams(context)

        if (TextUtils.isEmpty(transactionId) && TextUtils.isEmpty(orderNo)) {
            successState.value = false
            return
        }

        // Example: status "1" with orderNo "A1" sends orderNo "A1" to repo.b. Status "2" sets the
        // cancel label, loads report reasons and sends the id to repo.a. Statuses "3" and "6" both
        // call repo.H with the id, but only "3" changes the label and loads reasons.
        val request: Flow<Any?> = when {
            TextUtils.equals("1", status) -> {
                params.put("orderNo", orderNo)
                repo.b(params)
            }

            TextUtils.equals("2", status) -> {
                observable.statusLabel = context.getString(R.string.cancel_transaction)
                loadReportReasons()
                params.put("id", transactionId)
                repo.a(params)
            }

            TextUtils.equals("3", status) -> {
                observable.statusLabel = context.getString(R.string.cancel_transaction)
                loadReportReasons()
                params.put("id", transactionId)
                repo.H(params)
            }

            TextUtils.equals("4", status) -> {
                params.put("orderNo", orderNo)
                repo.e(params)
            }

            TextUtils.equals("5", status) -> {
                params.put("id", transactionId)
                repo.q(params)
            }

            TextUtils.equals("6", status) -> {
                params.put("id", transactionId)
                repo.H(params)
            }

            else -> flow { emit(null) }
        }

        // successState is true for each non-null emission and false for a null emission or an
        // error.
        request.catch { successState.value = false }
            .collect { successState.value = it != null }
    }
    fun cancelSale(params: Map<String, Any?>) {
    viewModelScope.launch{
        // Results are handled the same way as in pullOffShelves: closeEvent on success,
        // refreshState false on error.
        repo.l(params)
            .catch { refreshState.value = false }
            .collect { closeEvent.value = Unit }
    }
    }

}
