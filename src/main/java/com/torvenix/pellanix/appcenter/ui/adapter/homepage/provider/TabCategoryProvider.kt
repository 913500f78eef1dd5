/*
 * Renders a home-page row with two tabs, taken from the first two entries of the model's list,
 * each filling a fixed set of recommended-app child views with icon, text, tags and an action
 * button. convert draws the current tab and wires the tab switches and the more link. Each tab
 * switch re-runs bindSubItems for the chosen entry, which records each app's adapter position in
 * mDownloadPositionMap and binds every visible child. Each child given a download button is
 * registered in itemViewMap under its appid, so the payload overload of convert can push progress
 * and status to that one view without rebinding the row.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.config2.helper.AppDownloadHelper
import app.util.JumpRouter
import app.util.StatisticsUtils
import app.config.view.callback.DebouncedClickListener
import app.download.task.AppChecks
import app.download.task.DownloadRecord
import app.util2.AppUtils
import app.util2.DownloadTaskHelper
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmAppSubInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmRecommendAppItemV
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.bean.NewAppSubscription
import com.torvenix.pellanix.basecommons.utils.QQMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.clickNoRepeat
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * mDownloadPositionMap is passed in and written here, mapping app id to the adapter position of
 * the row showing it; the subscription button checks it before calling downloadListener.
 */
class TabCategoryProvider(private val mDownloadPositionMap: ConcurrentHashMap<Long, Int>) : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * Index into homeAppInfoDatas for the first tab, as hotPosition is for the second.
     */
    private var choicePosition = 0 // 精选位置
    /**
     * Maps an appid to the child view currently showing it; filled by initDownloadProgress and
     * read by updateItemProgress.
     */
    private val itemViewMap = ConcurrentHashMap<Long, BmRecommendAppItemV>()
    /**
     * One flag for the whole provider, not per row, so every row it binds opens on the same tab;
     * true selects the first entry.
     */
    private var choiceSelected = true


    private val hotPosition = 1 // 热门位置


    /**
     * Called only from the subscription button, and only when the app's id is in
     * mDownloadPositionMap; while null, that press does nothing.
     */
    var downloadListener: ((AppInfo, NewAppSubscription?, BmRecommendAppItemV) -> Unit)? = null

    /**
     * The multi-type adapter routes items of type 400 to this provider.
     */
    override val itemViewType: Int
        get() = 400

    override val layoutId: Int
        get() = R.layout.bm_item_new_hometabpage

    /**
     * Makes the second tab look selected by swapping text colours and backgrounds, then hides the
     * first tab's layout and binds entry hotPosition into the hot layout; both layouts stay in the
     * holder and only their visibility flips.
     */
    private fun selectHotTab(
        tvHomepageChoice: TextView?,
        tvHomepageHot: TextView?,
        helper: BaseViewHolder,
        item: HomeMultipleTypeModel,
        pos: Int
    ) {
        tvHomepageChoice?.setTextColor(ContextCompat.getColor(context, R.color.color_505050))
        tvHomepageChoice?.background = ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_f8f8f8_r16)
        tvHomepageHot?.setTextColor(ContextCompat.getColor(context, R.color.white_fafafa))
        tvHomepageHot?.background = ContextCompat.getDrawable(context, R.drawable.gift_tab_select_bg)

        val choiceLayout = helper.getViewOrNull<LinearLayout>(R.id.choiceLayout)
        val hotLayout = helper.getViewOrNull<LinearLayout>(R.id.hotLayout)
        choiceLayout?.visibility = View.GONE
        hotLayout?.visibility = View.VISIBLE
        hotLayout?.let { bindSubItems(item, it, hotPosition, pos) }
    }

    /**
     * Mirror of selectHotTab: restyles the tabs the other way, shows choiceLayout and binds entry
     * choicePosition into it.
     */
    private fun selectChoiceTab(
        tvHomepageChoice: TextView?,
        tvHomepageHot: TextView?,
        helper: BaseViewHolder,
        item: HomeMultipleTypeModel,
        pos: Int
    ) {
        tvHomepageChoice?.setTextColor(ContextCompat.getColor(context, R.color.white_fafafa))
        tvHomepageChoice?.background = ContextCompat.getDrawable(context, R.drawable.gift_tab_select_bg)
        tvHomepageHot?.setTextColor(ContextCompat.getColor(context, R.color.color_505050))
        tvHomepageHot?.background = ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_f8f8f8_r16)

        val choiceLayout = helper.getViewOrNull<LinearLayout>(R.id.choiceLayout)
        val hotLayout = helper.getViewOrNull<LinearLayout>(R.id.hotLayout)
        choiceLayout?.visibility = View.VISIBLE
        hotLayout?.visibility = View.GONE
        choiceLayout?.let { bindSubItems(item, it, choicePosition, pos) }
    }

    @SuppressLint("CheckResult")
    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        // Two entries are needed for the two tabs; a list of size 1, for example, hides the whole
        // block and skips all binding.
        if (item?.homeAppInfoDatas == null || item.homeAppInfoDatas!!.size <= 1) {
            helper.setGone(R.id.hotAndChoiceLayout, true)
            return
        }

        helper.setGone(R.id.hotAndChoiceLayout, false)

        val tvHomepageChoice = helper.getViewOrNull<TextView>(R.id.bm_home_choice)
        val tvHomepageHot = helper.getViewOrNull<TextView>(R.id.bm_home_hot)
        // get(0) and get(1) are in range because the guard above ensures at least two entries.
        tvHomepageChoice?.text = item.homeAppInfoDatas?.get(0)?.name
        tvHomepageHot?.text = item.homeAppInfoDatas?.get(1)?.name

        // Rebinding a recycled holder restores whichever tab the flag last recorded.
        if (choiceSelected) {
            selectChoiceTab(tvHomepageChoice, tvHomepageHot, helper, item, helper.bindingAdapterPosition)
        } else {
            selectHotTab(tvHomepageChoice, tvHomepageHot, helper, item, helper.bindingAdapterPosition)
        }

        tvHomepageChoice?.let {
            // The lambda reads bindingAdapterPosition at click time, so a row that moved since
            // binding still records its current position.
            it.clickNoRepeat(1000) {
                choiceSelected = true
                selectChoiceTab(tvHomepageChoice, tvHomepageHot, helper, item, helper.bindingAdapterPosition)
            }
        }

        tvHomepageHot?.let {
            it.clickNoRepeat(1000) {
                choiceSelected = false
                selectHotTab(tvHomepageChoice, tvHomepageHot, helper, item, helper.bindingAdapterPosition)
            }
        }

        // Last step of binding, so returning when the view is absent skips only the more-link
        // handler.
        val tv_homepage_more = helper.getViewOrNull<View>(R.id.tv_homepage_more) ?: return
        tv_homepage_more.clickNoRepeat(1000) {
            if (choiceSelected) {
                jumpToMore(context, item, choicePosition)
            } else {
                jumpToMore(context, item, hotPosition)
            }
        }
    }

    /**
     * Payload path used for progress refreshes: it touches no layout and only forwards the first
     * payload to updateItemProgress.
     */
    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel, payloads: List<Any>) {
        try {
            // A null payload is passed on and ignored by updateItemProgress; a payload of another
            // type throws ClassCastException, which is caught.
            updateItemProgress(payloads[0] as AppInfo?)
        } catch (e: ClassCastException) {
            // 忽略非 AppInfo 的刷新数据
        } catch (e: NullPointerException) {
            // 忽略非 AppInfo 的刷新数据
        }
    }

    /**
     * Logs the tab name when present, then opens the entry's jumpUrl with its title, data id and
     * filter in a bundle.
     */
    private fun jumpToMore(context: Context, item: HomeMultipleTypeModel, index: Int) {
        (item.homeAppInfoDatas?.get(index)?.name)?.let {
            StatisticsUtils.onEvent(context, "首页-更多", it)
        }
        val bundle = Bundle()
        bundle.putString("title", (item.homeAppInfoDatas?.get(index))?.name)
        // manage_dataid is put into the bundle only when dataId is not null.
        item.homeAppInfoDatas?.get(index)?.dataId?.let { bundle.putInt("manage_dataid", it) }
        bundle.putString("jump_common_list_filter", (item.homeAppInfoDatas?.get(index))?.filter)
        JumpRouter.openJumpUrl(this.context, (item.homeAppInfoDatas?.get(index))?.jumpUrl, bundle)
    }

    private fun bindSubItems(item: HomeMultipleTypeModel, view: LinearLayout, index: Int, pos: Int) {
        if (item.homeAppInfoDatas == null || item.homeAppInfoDatas?.get(index) == null) return
        val recommendsLength = if (item.homeAppInfoDatas?.get(index)?.subList != null)
            item.homeAppInfoDatas?.get(index)?.subList?.size ?: 0
        else 0
        // The layout's child count caps how many apps show: with 4 children and 3 entries,
        // children 0 to 2 are bound and child 3 is hidden; with 5 entries, the last one is not
        // shown.
        val itemCount = view.childCount
        for (i in 0 until itemCount) {
            // Every child of the tab layout is cast to BmRecommendAppItemV.
            val itemView = view.getChildAt(i) as BmRecommendAppItemV
            if (i < recommendsLength) {
                itemView.visibility = View.VISIBLE
                item.homeAppInfoDatas?.get(index)?.subList?.let { recommends ->
                    recommends[i].app?.let { app -> mDownloadPositionMap[app.id.toLong()] = pos }
                    bindSubItem(view, item, index, i, item.homeAppInfoDatas?.get(index)?.name)
                }
            } else {
                itemView.visibility = View.GONE
            }
        }
    }

    private fun bindSubItem(view: LinearLayout, item: HomeMultipleTypeModel, index: Int, i: Int, name: String?) {
        val itemView = view.getChildAt(i) as BmRecommendAppItemV
        // Returns without binding when the entry is missing.
        val recommend = item.homeAppInfoDatas?.get(index)?.subList?.get(i) ?: return

        bindAppItem(itemView, recommend, name)
    }

    /**
     * 绑定单个应用条目
     */
    private fun bindAppItem(itemView: BmRecommendAppItemV, recommend: BmAppSubInfoEntity, name: String?) {

        var downloadAppInfo: AppInfo? = recommend.downloadAppInfo
        // An AppInfo is built only when the entry carries none but has both app and
        // androidPackage; its status is then refreshed against whether its package is installed.
        if (downloadAppInfo == null && recommend.app != null && recommend.androidPackage != null) {
            downloadAppInfo = recommend.app?.let { app ->
                DownloadTaskHelper.buildAppInfoFromVersion(
                    DownloadRecord().apply {
                        setAppPackage(recommend.androidPackage)
                        setUrl(app.name)
                        setPackageName(app.masterName)
                        setGameId(app.nameSuffix)
                        setMd5(app.icon)
                        setRetryTimes(app.startMode)
                        setVersionCode(app.categoryId)
                        setState(app.antiAddictionGameFlag)

                        setDownloadType(app.supportSecondPlay)
                    }
                )
            }
            AppUtils.updateAppStatusWithSpeed(
                context,
                downloadAppInfo,
                AppDownloadHelper.isAppInstalled(downloadAppInfo?.apppackagename)
            )
        }


        // Button choice in order: a QQ mini game gets the QQ button, else an available AppInfo
        // gets the download button, else the button is hidden.
        if (AppChecks.isNotEmpty(recommend.appQqGame)) {
            bindQqGameButton(itemView.downBtn,recommend.app,recommend.appQqGame)
        } else if (downloadAppInfo != null) {
            itemView.downBtn.visibility = View.VISIBLE
            initDownloadProgress(
                downloadAppInfo,
                itemView,
                recommend.app?.jumpUrl,
                recommend.newAppSubscription
            ) // 初始化下载进度监听
        } else {
            itemView.downBtn.visibility = View.GONE
        }


        if (recommend.app != null) {
            itemView.setAppIcon(recommend.app?.icon)
            itemView.setAppName(recommend.app?.masterName)
            itemView.setAppLabel(recommend.app?.nameSuffix)
        }
        itemView.setTagImage(recommend.appCornerMarks)
        // A missing download count is shown as 0.
        val downloadNum = recommend.appCount?.downloadNum ?: 0
        itemView.bindTagsText(
            recommend.tags,
            downloadNum,
            if (recommend.androidPackage != null) recommend.androidPackage?.sizeStr else ""
        )
        val summary = if (recommend.app != null) recommend.app?.summary else ""

        // The first tag's name is passed as the reason; with no tags an empty string is passed
        // instead.
        if (recommend.tags != null && recommend.tags!!.size > 0) {
            val reasonName = recommend.tags!![0]?.name
            itemView.bindKeywordsAndTags(
                recommend.appKeywords,
                reasonName,
                summary,
                recommend.tagAppTop,
                recommend.category
            )
        } else {
            itemView.bindKeywordsAndTags(
                recommend.appKeywords,
                "",
                summary,
                recommend.tagAppTop,
                recommend.category
            )
        }

        // 跳转应用详情页
        itemView.parentLayot.setOnClickListener {
            // The event is logged only when the app name is present; navigation to jumpUrl happens
            // either way.
            recommend.app?.name?.let {
                StatisticsUtils.onEvent(
                    context, "首页-$name-进入应用详情", it
                )
            }
            val bundle = Bundle()
            bundle.putString("appId", recommend.app?.id.toString())
            JumpRouter.openJumpUrl(context, recommend.app?.jumpUrl, bundle)
        }
    }



    /**
     * 绑定qq按钮样式
     */
    private fun bindQqGameButton(downBtn: BmDetailProgressNewButton?, app: AppEntity?, appQqGame: AppQqGameEntity?) {
        downBtn?.visibility = View.VISIBLE
        // A throwaway AppInfo, with the QQ game's id or 0 and fixed status 4, used only to style
        // the button; it is not put into itemViewMap.
        val downloadAppInfo = AppInfo().apply {
            appid = appQqGame?.appId?.toLong() ?: 0L
            appstatus = 4
        }
        downBtn?.updateStatus(downloadAppInfo)
        downBtn?.setOnButtonListener(
            object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    QQMiniGameUtils.startQQMiniGame(context,app,appQqGame)
                }
            }
        )
    }

    /**
     * 初始化下载进度监听
     * 同时记录Item，方便后续刷新进度
     */
    private fun initDownloadProgress(
        downloadAppInfo: AppInfo,
        itemView: BmRecommendAppItemV,
        jump: String?,
        newAppSubscription: NewAppSubscription? = null,

        ) {
        // With a subscription, state 1 sets status 6 and any other state sets 5, and the press
        // goes to downloadListener instead of a DownloadClickListener.
        if (newAppSubscription != null) {
            // 根据订阅状态设置按钮状态
            if (newAppSubscription.state == 1) {
                downloadAppInfo.appstatus = 6
            } else {
                downloadAppInfo.appstatus = 5
            }
            itemView.downBtn.clickNoRepeat {
                if (mDownloadPositionMap[downloadAppInfo.appid] != null) {
                    downloadListener?.invoke(downloadAppInfo, newAppSubscription, itemView)
                }
            }
        } else {
            // Without a subscription, the press goes to a DownloadClickListener holding this
            // provider, the item view and the jump url.
            itemView.setOnButtonListener(
                DownloadClickListener(
                    downloadAppInfo, this@TabCategoryProvider, itemView, jump
                )
            )
        }

        // The view is registered before the first draw, so a later payload for this appid reaches
        // it; the app it showed before is unmapped first, so its progress no longer lands here.
        itemViewMap.values.remove(itemView)
        itemViewMap[downloadAppInfo.appid] = itemView

        // Draws the current progress and status at once, so the button is right before any payload
        // arrives.
        itemView.updateProgress(downloadAppInfo.progress)
        itemView.updateStatus(downloadAppInfo)
    }

    /**
     * 更新Item进度
     */
    private fun updateItemProgress(downloadAppInfos: AppInfo?) {
        if (downloadAppInfos == null) return
        // A payload whose appid has no registered view is dropped.
        val itemView = itemViewMap[downloadAppInfos.appid]
        if (itemView != null) {
            itemView.updateProgress(downloadAppInfos.progress)
            itemView.updateStatus(downloadAppInfos)
        }
    }


}
