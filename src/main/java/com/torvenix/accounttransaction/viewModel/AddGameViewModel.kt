/*
 * Drives a paged, filterable game list. The inherited page loader calls loadRequest, which builds
 * request parameters from the current sort, status, recycle and keyword fields and passes the
 * repository's flow through filterGames. Each picker changes one of those fields, updates its
 * bound label, clears the keyword and calls refresh, so the next load uses the new settings. A
 * non-empty keyword switches loading from the sorted list call to the search call. Search input is
 * rejected before refresh if it is blank or contains emoji.
 */
package com.torvenix.accounttransaction.viewModel

import android.text.TextUtils
import android.view.View

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData

import app.util.AppBrand
import app.util.RequestParams
import app.util.ToastUtils
import app.download.callback.ResultCallback
import app.core.dialog.DialogBuilder
import accounttransaction.home.util.PopupHelper

import com.torvenix.accounttransaction.bean.GameEntity
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

import java.util.regex.Pattern

open class AddGameViewModel : BasePageLoadViewModel<GameEntity>() {

    val repo = AccountTransactionRepo.getInstance()

    /**
     * These arrays may be null if resources are unavailable. Index 0 supplies each initial label,
     * and the pickers index them by the chosen position.
     */
    private val gameChoices = getContext().resources?.getStringArray(R.array.add_game_choice)

    private val statusChoices = getContext().resources?.getStringArray(R.array.add_game_status_choice)

    private val recoveryChoices = getContext().resources?.getStringArray(R.array.add_recovery_choice)

    /**
     * Compared with each picker result, so choosing the current entry again does nothing.
     */
    private var gameChoiceIndex = 0

    private var statusIndex = 0

    private var recoveryIndex = 0

    /**
     * When true, loadRequest omits the recycle parameter, filterGames switches rules, and the
     * reminder dialog shows different text.
     */
    private var recycleMode = false

    var showAll = false

    /**
     * Bound visibility: GONE in recycle mode, VISIBLE otherwise.
     */
    var visibility: ObservableInt = ObservableInt(View.GONE)

    fun getRecycleMode(): Boolean = recycleMode

    // Leaving recycle mode also switches the list to show all games
    fun setRecycleMode(boolean: Boolean) {
        recycleMode = boolean
        visibility.set(
            if (boolean) {
                View.GONE
            } else {
                showAll = true
                View.VISIBLE
            }
        )
    }

    val gameChoiceText = ObservableField(gameChoices?.get(0))

    val statusText = ObservableField(statusChoices?.get(0))

    val recoveryText = ObservableField(recoveryChoices?.get(0))

    var keyword = MutableLiveData<String?>()

    /**
     * Set from the game choice: index 0 gives total_recharge and index 1 gives last_login_time.
     * The default matches index 0.
     */
    var sortField = "tgu.total_recharge"

    /**
     * Set from the status choice: index 0 gives 2, index 1 gives 0, and index 2 gives 1. The
     * default 2 matches index 0.
     */
    var gameStatus = 2

    /**
     * Set from the recovery choice: index 0 gives 1 and index 1 gives 0. It is sent only outside
     * recycle mode.
     */
    var recycleFlag = 1

    // Emoji ranges that are rejected as search input
    private val emojiPattern = Pattern.compile(
        "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
        Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
    )

    override suspend fun loadRequest(): Flow<List<GameEntity>> {

        val params = RequestParams.buildBasicParams(getContext())

        // page comes from the base class. The page size is fixed at 10, but filtering can return
        // fewer items.
        params["pageNum"] = page
        params["pageSize"] = 10
        params["showAll"] = showAll

        // TextUtils.isEmpty treats both null and "" as empty, so clearing the keyword returns
        // loading to the sorted list branch.
        val source = if (TextUtils.isEmpty(keyword.value)) {

            params["sortList[0].field"] = sortField
            params["sortList[0].orderBy"] = "desc"
            params["gameStatus"] = gameStatus

            if (!recycleMode) {
                params["recycle"] = recycleFlag
            }

            repo.getGameList(params)

        } else {

            // The search request carries only the keyword, page, page size and showAll, not the
            // sort, status or recycle values.
            params["searchKeyword"] = keyword.value ?: ""

            repo.searchGames(params)

        }

        // Each list the repository emits is replaced by its filtered copy.
        return source.transform { emit(filterGames(it)) }
    }

    // In recycle mode only visible games in state 2 are kept, otherwise only games bound to a game id
    private fun filterGames(list: List<GameEntity?>?): List<GameEntity> {

        val result = ArrayList<GameEntity>()

        // A null list gives size 0, so an empty result is returned. Null items are skipped in both
        // modes.
        val size = list?.size ?: 0

        for (i in 0 until size) {

            val item = list?.get(i)

            if (recycleMode) {

                if (item != null && item.state == 2 && item.showHide == 1) {

                    result.add(item)

                }

            } else {

                if (item != null && item.bindGameId != 0) {

                    result.add(item)

                }

            }
        }

        return result
    }

    fun showGameChoiceDialog(view: View, isPopup: Boolean?) {

        val callback = object : ResultCallback<Int> {

            override fun onResult(result: Int?) {

                // A null result or an unchanged index returns early, with no refresh.
                if (result == null || gameChoiceIndex == result) {

                    return
                }

                gameChoiceIndex = result

                gameChoiceText.set(gameChoices?.get(result))

                // Clearing the keyword before refresh makes loadRequest take the sorted list
                // branch.
                keyword.value = ""

                // Any index other than 0 or 1 leaves sortField unchanged.
                when (result) {

                    0 -> sortField = "tgu.total_recharge"

                    1 -> sortField = "tgu.last_login_time"
                }

                refresh()
            }
        }

        // A null isPopup is treated as false, so the inline list is shown.
        if (isPopup == true) {

            PopupHelper.showChoicePopup(
                view,
                view.context,
                gameChoices,
                gameChoiceIndex,
                callback
            )

        } else {

            PopupHelper.showChoiceList(
                view,
                view.context,
                gameChoices,
                gameChoiceIndex,
                callback
            )

        }
    }

    fun showStatusPicker(view: View) {

        PopupHelper.showChoiceList(
            view,
            view.context,
            statusChoices,
            statusIndex
        ) { result ->

            if (statusIndex != result) {

                statusIndex = result

                statusText.set(statusChoices?.get(result))

                keyword.value = ""

                when (result) {

                    0 -> gameStatus = 2

                    1 -> gameStatus = 0

                    2 -> gameStatus = 1
                }

                refresh()
            }
        }
    }

    fun showRecoveryPicker(view: View) {

        PopupHelper.showChoiceList(
            view,
            view.context,
            recoveryChoices,
            recoveryIndex
        ) { result ->

            if (recoveryIndex != result) {

                recoveryIndex = result

                recoveryText.set(recoveryChoices?.get(result))

                keyword.value = ""

                when (result) {

                    0 -> recycleFlag = 1

                    1 -> recycleFlag = 0
                }

                refresh()
            }
        }
    }

    fun onSearchClick(view: View) {

        // Spaces are removed only for this check. "  " shows the toast, while "a b" passes and is
        // searched with its spaces kept.
        if (TextUtils.isEmpty(keyword.value?.replace(" ", ""))) {

            ToastUtils.showToast(
                view.context,
                getContext().getString(R.string.str_please_enter_keyword)
            )

            return
        }

        doSearch()

    }

    fun doSearch() {

        // With an empty keyword the emoji check is skipped and refresh reloads the sorted list.
        if (!TextUtils.isEmpty(keyword.value)) {

            val matcher = emojiPattern.matcher(keyword.value ?: "")

            // A single emoji match anywhere in the keyword blocks the search.
            if (matcher.find()) {

                ToastUtils.showToastById(getContext(), R.string.emoji_is_search)

                return

            }
        }

        refresh()
    }

    fun clearKeyword(view: View) {

        // Only clears the keyword; the list stays as loaded until the next refresh.
        keyword.value = ""

    }

    fun showReminderDialog(view: View) {

        // The dialog cannot be cancelled. Its message depends on recycleMode, and the non-recycle
        // message is formatted with the app name.
        DialogBuilder.create(view.context)

            .setCancelable(false)

            .setTitle(view.context.getString(R.string.warm_prompt))

            .setContent(
                if (recycleMode)
                    view.context.getString(R.string.at_reminder)
                else
                    view.context.getString(R.string.at_trumap_reminder, AppBrand.getAppName(view.context))
            )

            .setConfirmText(getContext().getString(R.string.str_i_know))

            .show()
    }
}
