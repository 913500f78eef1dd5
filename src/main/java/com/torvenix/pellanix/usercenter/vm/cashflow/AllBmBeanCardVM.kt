/*
 * Loads a paged list of BmCardBean items and checks or merges the cards the user has selected,
 * publishing every outcome through LiveData. refresh resets pageNum to 1, and loadMore advances
 * it. loadList then collects the repo flow into BmbCardListCollector, which reads pageNum to route
 * the result. mergeSelected joins selectedIds and sends them to checkMergeCard, whose result goes
 * to checkMergeCardResult. mergeCard is a separate public call that takes its map from the caller
 * and posts to mergeResult.
 */
package com.torvenix.pellanix.usercenter.vm.cashflow

import android.app.Application
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.base.config.AppConfig
import app.dialog.DialogFactory
import app.util.PreferenceHelper
import app.util.RequestParams
import app.util.ToastUtils
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.cashflow.BmCardBean
import com.torvenix.pellanix.usercenter.bean.cashflow.CheckMergeCardBean
import com.torvenix.pellanix.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AllBmBeanCardVM : BaseViewModel() {
    val repo by lazy { MineRepo() }
    val application: Application = BaseApplication.getBaseApplication()
    val bmCardList = MutableLiveData<List<BmCardBean>>()
    val errorMessage = MutableLiveData<String>()
    val emptyEvent = MutableLiveData<Unit>()
    val emptyLoadMoreEvent = MutableLiveData<Unit>()
    val loadMoreErrorEvent = MutableLiveData<Unit>()
    val mergeResult = MutableLiveData<String>()
    val selectedIds = MutableLiveData<List<String>>()
    val checkMergeCardResult = MutableLiveData<CheckMergeCardBean>()
    val checkMergeError = MutableLiveData<String>()

    var flag: String? = null
    /**
     * One-based page index that BmbCardListCollector reads when a response arrives, so changing it
     * while a request is in flight changes how that response is routed.
     */
    var pageNum = 1

    // Set after a failed load-more so the next loadMore() retries the same page
    internal var endReached = false

    private fun loadList() {
        val map = RequestParams.buildTimeSignedParams(application)
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = "10"
        // A null flag is sent as the text "null", since Kotlin's toString on a null value returns
        // that string.
        map["flag"]=flag.toString()
        viewModelScope.launch {
            repo.getBmbCardList(map).catch { it ->
                handlerError(it)
                // A failed first page reports only ApiException messages. A later page sets
                // endReached instead, so that, for example, a failed page 3 is requested again as
                // page 3.
                if (pageNum == 1) {
                    if (it is ApiException) {
                        errorMessage.postValue(it.errorMsg)
                    }
                } else {
                    endReached = true
                    loadMoreErrorEvent.postValue(Unit)
                }
            }.collect(BmbCardListCollector(this@AllBmBeanCardVM))
        }
    }

    /**
     * 加载下一页
     */
    fun loadMore() {
        // For example, pageNum 2 with endReached false becomes 3, while after a failure it stays
        // 2.
        if (!endReached) {
            pageNum++
        }
        loadList()
    }

    fun refresh() {
        // Once pageNum is reset to 1, an empty response goes to emptyEvent rather than
        // emptyLoadMoreEvent.
        pageNum = 1
        loadList()
    }

    private fun checkMergeCard(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.checkMergeCard(map).catch {
                handlerError(it)
                if (it is ApiException) {
                    // Blank messages are dropped, so observers of checkMergeError only receive
                    // non-empty text.
                    if (!TextUtils.isEmpty(it.errorMsg)) checkMergeError.postValue(it.errorMsg)
                }
            }.collect(CheckMergeCollector(this@AllBmBeanCardVM))
        }
    }

    fun showDescription(view: View) {
        // A stored description takes precedence, and an empty or missing one falls back to the
        // bundled string resource.
        val description = PreferenceHelper.getString("in_card_description")
        if (TextUtils.isEmpty(description)) {
            DialogFactory.showTitledDialog(
                view.context,
                "合卡说明",
                view.context.getString(R.string.hexagram_description_content),
                "我知道了",
                null
            ).show()
        } else {
            DialogFactory
                .showTitledDialog(view.context, "合卡说明", description, "我知道了", null)
                .show()
        }
    }

    fun mergeCard(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.mergeCard(map).catch {
                handlerError(it)
                if (it is ApiException) {
                    if (!TextUtils.isEmpty(it.errorMsg)) {
                        // Merge errors are shown directly as a toast instead of through a LiveData
                        // field.
                        ToastUtils.show(BaseApplication.getBaseApplication(), it.errorMsg)
                    }

                }


            }.collect(MergeCardCollector(this@AllBmBeanCardVM))
        }

    }

    fun mergeSelected(view: View) {
        // When selectedIds has no value, the count falls back to AppConfig.pageIndex, and anything
        // below AppConfig.mode stops here with a toast.
        var size = selectedIds.value?.size ?: AppConfig.pageIndex
        if (size < AppConfig.mode) {
            ToastUtils.show(view.context, "合卡不能小于2张")
            return

        }
        val stringBuilder = StringBuilder()
        selectedIds.value?.forEach {
            stringBuilder.append(it)
            stringBuilder.append(",")
        }
        var ids = stringBuilder.toString()
        // Drops the trailing comma, so ["a","b"] becomes "a,b," and then "a,b".
        ids = ids.substring(0, stringBuilder.length - 1)

        // Uses basic params here, not the time-signed params that loadList builds.
        val params = RequestParams.buildBasicParams(view.context)
        params["ids"] = ids
        checkMergeCard(params)
    }
}
