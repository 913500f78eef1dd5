/*
 * Backs a paged trading list whose filter and sort state lives in mutable fields that click
 * handlers change before calling refresh(). fetchPage then turns the current page, game id, sort
 * field and order into request parameters for the repository, with saleType passed separately.
 * Sorting works as a round trip: onSortClick publishes the current sort code to sortChoice for the
 * view to observe, and the chosen code comes back through onSortChosen. The ObservableField and
 * LiveData members hold label text, colour and filter state for data binding.
 */
package com.torvenix.accounttransaction.viewModel

import android.content.Intent
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.Flow
import app.util.RequestParams
import app.util.StatisticsUtils
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.melvoto.mvp.view.activity.GameSearchActivity
import com.melvoto.utils.AtDialogUtils
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.AtHomeBean

class AccountTransactionListViewModel : BasePageLoadViewModel<AtHomeBean>() {

    private val resources: Resources = application.resources
    private val repo = AccountTransactionRepo.instance

    /**
     * sortField and orderBy are set only as pairs of these constants. Empty strings in both mean
     * default order, and then no sort parameters are sent.
     */
    private val FIELD_RECOMMEND = "tgus.recommendCount"
    private val FIELD_PRICE = "price"
    private val ORDER_DESC = "desc"
    private val ORDER_ASC = "asc"

    private var orderBy = ""
    private var sortField = ""
    var saleType = "sale"
    /**
     * Zero means no game filter. Because this field is public, it can be set from outside, while
     * resetGameFilter clears it.
     */
    var gameId = 0
    /**
     * Indexes into choices and starts at 0, which matches the initial "sale" saleType.
     */
    private var choiceIndex = 0

    private var choices: Array<String> = resources.getStringArray(R.array.str_choice)
    val choiceLabel = ObservableField(resources.getString(R.string.new_sell))

    val sortLabel = ObservableField(resources.getString(R.string.sort_default))
    val sortColor = ObservableField(ContextCompat.getColor(application, R.color.color_909090))

    /**
     * Carries the sort code derived from the current state, so the view can show the picker with
     * that code preselected.
     */
    val sortChoice = MutableLiveData<Int>()

    val gameFilterSelected = MutableLiveData(false)
    val gameChoiceText = MutableLiveData(application.getString(R.string.game_choice))

    fun onGameFilterClick(view: View) {
        StatisticsUtils.trackEvent(view.context, "交易页", "游戏筛选")
        view.context.startActivity(Intent(view.context, GameSearchActivity::class.java))
    }

    fun onChoiceClick(view: View) {
        AtDialogUtils.showpopup(view, view.context, choices, choiceIndex) {
            // Picking the option that is already selected returns early, with no label change,
            // tracking or reload.
            if (choiceIndex == it) return@showpopup
            choiceIndex = it
            choiceLabel.set(choices[choiceIndex])
            when (choiceIndex) {
                0 -> {
                    StatisticsUtils.trackEvent(view.context, "交易页", "最新出售")
                    saleType = "sale"
                }
                1 -> {
                    StatisticsUtils.trackEvent(view.context, "交易页", "最新成交")
                    saleType = "clinch"
                }
            }
            refresh()
        }
    }

    // Sort codes: 1 default, 2 praise first, 3 price ascending, 4 price descending
    fun onSortClick(view: View) {
        StatisticsUtils.trackEvent(view.context, "交易页", "排序")
        // Derives the code from the stored pair. For example, FIELD_PRICE with ORDER_DESC gives 4,
        // and an empty sortField gives 1.
        val value = when {
            FIELD_RECOMMEND == sortField -> 2
            FIELD_PRICE == sortField -> {
                if (ORDER_ASC == orderBy) 3 else 4
            }
            else -> 1
        }
        sortChoice.value = value
    }

    fun onSortChosen(value: Int) {
        when (value) {
            2 -> {
                sortField = FIELD_RECOMMEND
                orderBy = ORDER_DESC
                sortLabel.set(resources.getString(R.string.sort_praise_first))
                sortColor.set(ContextCompat.getColor(application, R.color.main_color))
            }
            3 -> {
                sortField = FIELD_PRICE
                orderBy = ORDER_ASC
                sortLabel.set(resources.getString(R.string.sort_price_asc))
                sortColor.set(ContextCompat.getColor(application, R.color.main_color))
            }
            4 -> {
                sortField = FIELD_PRICE
                orderBy = ORDER_DESC
                sortLabel.set(resources.getString(R.string.sort_price_desc))
                sortColor.set(ContextCompat.getColor(application, R.color.main_color))
            }
            else -> {
                sortField = ""
                orderBy = ""
                sortLabel.set(resources.getString(R.string.sort_default))
                sortColor.set(ContextCompat.getColor(application, R.color.color_909090))
            }
        }
        refresh()
    }

    fun resetGameFilter(view: View) {
        gameChoiceText.value = application.getString(R.string.game_choice)
        gameFilterSelected.value = false
        // Resetting gameId to 0 makes fetchPage omit the gameId parameter on the reload.
        gameId = 0
        refresh()
    }

    override suspend fun fetchPage(): Flow<List<AtHomeBean>?> {
        val params = RequestParams.buildBasicStringParams(BaseApplication.getInstance())
        // page is supplied by the base class, and the page size is fixed at 10.
        params["pageNum"] = page.toString()
        params["pageSize"] = "10"
        if (gameId != 0) params["gameId"] = gameId.toString()
        // Both sort keys use index 0, so at most one sort criterion is ever sent.
        if (!TextUtils.isEmpty(sortField)) params["sortList[0].field"] = sortField
        if (!TextUtils.isEmpty(orderBy)) params["sortList[0].orderBy"] = orderBy
        return repo.getTransactionList(saleType, params)
    }
}
