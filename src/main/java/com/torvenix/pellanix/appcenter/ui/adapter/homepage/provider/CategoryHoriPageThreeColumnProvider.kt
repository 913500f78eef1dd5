/*
 * Renders one home-page section as horizontally paged groups of three apps, with a title bar, a
 * dot-and-line page indicator and a download or launch button per app. bindData splits the
 * section's app list into at most three pages and inflates one group view per page into a single
 * row, so the scroll view pages through them. While binding, it records each app id's adapter
 * position in the shared mDownloadPositionMap and each download button in progressButtons under
 * the download info's app id. Later partial updates carry an AppInfo payload that is looked up in
 * progressButtons to refresh only that button's progress and status.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import java.util.concurrent.atomic.AtomicReference
import androidx.viewpager.widget.ViewPager
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.view.homepage.view.PageHorizontalScrollView
import com.torvenix.pellanix.appcenter.ui.view.homepage.view.ScaleCircleNavigator
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.bean.CategoryEntity
import com.torvenix.pellanix.basecommons.bean.TagAppTop
import com.torvenix.pellanix.basecommons.utils.QQMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.setOnDebounceClick
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import app.config.view.callback.DebouncedClickListener
import app.config2.helper.AppDownloadHelper
import app.util.JumpRouter
import app.util.StatisticsUtils
import app.download.task.AppChecks
import app.download.task.DownloadRecord
import app.util2.AppUtils
import app.util2.DownloadTaskHelper
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.MagicIndicator
import java.util.concurrent.ConcurrentHashMap

/**
 * 类型 竖向分页/3列
 */
class CategoryHoriPageThreeColumnProvider(
    private val mDownloadPositionMap: ConcurrentHashMap<Long, Int>,
) :
    BaseItemProvider<HomeMultipleTypeModel>() {


    /**
     * Must differ from the view type of every other provider on the same multi-type adapter,
     * because the adapter uses it to route items to this provider.
     */
    override val itemViewType: Int
        get() = 309

    override val layoutId: Int
        get() = R.layout.bm_item_category_hori_page

    /**
     * 列数
     */
    private val columnCount = 3

    /**
     * Rebuilds the whole section on each full bind: title first, then one group per page, then the
     * indicator sized to the number of pages built. When homeAppInfoDatas is null, the old groups
     * and indicator are left as they were.
     */
    private fun bindData(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        bindTitle(helper, item)

        val homeAppInfoDatas = item.homeAppInfoDatas

        if (homeAppInfoDatas != null) {
            val llAppInfo = helper.getViewOrNull<LinearLayoutCompat>(R.id.linear_app_info)

            // The holder is recycled, so groups from an earlier bind must be removed, or new pages
            // would be appended after the old ones.
            llAppInfo?.removeAllViews()

            val size = homeAppInfoDatas.size

            //一共要生成多少页，最多3页
            var pageCount =
                if (size % columnCount == 0) (size / columnCount) else (size / columnCount + 1)
            // Ceiling division, capped at three pages: 7 apps give 7 / 3 + 1 = 3 pages, and 11
            // apps give 4, which is capped to 3, so apps from index 9 on are never shown.
            if (pageCount > 3) pageCount = 3


            for (page in 0 until pageCount) {
                val fromIndex = page * columnCount
                var endIndex = (page + 1) * columnCount

                // Clamps the last page to the list end so subList cannot go out of range; with 7
                // apps, page 2 covers indices 6 until 7.
                if (endIndex >= size) endIndex = size

                //当前页的数据
                val datas = homeAppInfoDatas.subList(fromIndex, endIndex)

                // Only the last group gets a trailing right margin (see addAppGroup).
                val lastPage = (page == pageCount - 1)
                addAppGroup(
                    datas,
                    llAppInfo,
                    item.statisticsType,
                    helper.bindingAdapterPosition,
                    lastPage
                )
            }
            initMagicIndicator(helper, pageCount)
        }
    }

    /**
     * Shows the title bar only when the section has at least one title datum, and reads everything
     * from the first datum. When that is missing, the bar is set GONE and no new click listener is
     * attached.
     */
    private fun bindTitle(
        meViewHolder: BaseViewHolder,
        item: HomeMultipleTypeModel,
    ) {
        //标题，没有标题数据时整个标题项不显示
        val llTitle =
            meViewHolder.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)

        val title =
            if (item.title == null || item.title?.data == null || (item.title?.data?.size
                    ?: 0) <= 0
            ) null else item.title?.data?.get(
                0
            )?.leftTitle

        if (item.title == null || item.title?.data == null || (item.title?.data?.size ?: 0) <= 0) {
            llTitle?.visibility = View.GONE
        } else {

            llTitle?.visibility = View.VISIBLE

            val leftTitle = item.title?.data?.get(0)?.leftTitle

            if (!TextUtils.isEmpty(leftTitle)) {
                // An empty or null leftTitle is replaced with "" so a recycled holder does not
                // keep the previous section's title.
                meViewHolder.setText(R.id.tv_home_template_title, leftTitle)
            } else {
                meViewHolder.setText(R.id.tv_home_template_title, "")
            }

            //更多
            llTitle?.setOnClickListener {
                onTitleClick(item, title, this@CategoryHoriPageThreeColumnProvider, it)
            }
        }
    }

    companion object {
        /**
         * Navigates with the first title datum's jumpUrl, passing the title, the dataId (0 when
         * absent) and the filter. The "<statisticsType>-更多" event is reported only when a title
         * string exists, but the jump happens either way.
         */
        private fun onTitleClick(
            item: HomeMultipleTypeModel,
            title: String?,
            provider: CategoryHoriPageThreeColumnProvider,
            it: View?,
        ) {

            val jumpUrl = item.title?.data?.get(0)?.jumpUrl
            val dataId = item.title?.data?.get(0)?.dataId ?: 0
            val filter = item.title?.data?.get(0)?.filter

            title?.let { title ->
                StatisticsUtils.eventReporter.reportEvent(
                    provider.context,
                    item.statisticsType + "-更多",
                    title
                )
            }

            JumpRouter.openJumpUrl(provider.context, jumpUrl, Bundle().apply {
                putString("title", title)
                putInt("manage_dataid", dataId)
                putString("jump_common_list_filter", filter)
            })
        }
    }

    /**
     * item is a non-null type here, so the let block always runs.
     */
    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        item?.let {
            bindData(helper, item)
        }
    }


    /**
     * Partial bind for download updates: only the first payload is used, and it must be an
     * AppInfo. An empty payload list or a payload of another type throws inside the try and is
     * swallowed, so the item is left unchanged rather than rebound.
     */
    override fun convert(
        helper: BaseViewHolder,
        item: HomeMultipleTypeModel,
        payloads: List<Any>,
    ) {
        try {
            updateProgress(payloads[0] as AppInfo)
        } catch (_: Exception) {

        }
    }

    /**
     * Finds the button registered under the payload's appid; if no button is registered under that
     * id, nothing happens.
     */
    private fun updateProgress(gameInfo: AppInfo?) {
        if (gameInfo == null) {
            return
        }
        val progressButton =
            progressButtons[gameInfo.appid]
        progressButton?.let {
            progressButton.updateProgress(gameInfo.progress)
            progressButton.updateStatus(gameInfo)
        }
    }

    /**
     * Creates a fresh navigator on every bind with the dot count set to pageCount, then ties it to
     * the scroll view. Selection starts from the scroll view's current page, and scroll offsets
     * are forwarded while the user drags.
     */
    private fun initMagicIndicator(
        adapter: BaseViewHolder,
        pageCount: Int,
    ) {
        val mHorizontalScrollView = adapter.getViewOrNull<PageHorizontalScrollView>(
            R.id.hsv_page_game_container
        )

        val magicIndicator = adapter.getViewOrNull<MagicIndicator>(
            R.id.magic_indicator
        )
        val circleNavigator = ScaleCircleNavigator(context)
        circleNavigator.setViewPagerCount(pageCount)
        circleNavigator.setLineSelectWidth(10)
        circleNavigator.setLineHeight(4)
        circleNavigator.setRadius(2)
        circleNavigator.setPadding(4)
        circleNavigator.setLineNormalWidth(4)
        circleNavigator.setSelectColor(ContextCompat.getColor(context, R.color.main_color))
        circleNavigator.setNormalColor(ContextCompat.getColor(context, R.color.color_DDDDDD))
        magicIndicator?.navigator = circleNavigator

        // Restores the selected dot from the scroll view's own page, so a rebound holder shows the
        // page that is actually visible.
        mHorizontalScrollView?.currentPage?.let { magicIndicator?.onPageSelected(it) }

        // 翻页时同步指示器
        mHorizontalScrollView?.setListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Only scroll offsets are forwarded; the navigator derives the highlighted dot from
            // them.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { magicIndicator?.onPageScrolled(position, positionOffset, positionOffsetPixels) }
        })
    }

    /**
     * Download buttons keyed by download-info app id, written in initDownloadProgress and read in
     * updateProgress. A later bind for the same app id replaces the earlier button.
     */
    private val progressButtons = ConcurrentHashMap<Long, BmDetailProgressNewButton>()


    @SuppressLint("InflateParams")
    private fun addAppGroup(
        appInfo: List<BmHomeAppInfoEntity>?,
        llContainer: LinearLayoutCompat?,
        statisticsType: String?,
        position: Int,
        isLastPage: Boolean,
    ) {
        // Inflated without a parent (hence the lint suppression), so its layout params are set by
        // hand before the group is added to the container.
        val group =
            LayoutInflater.from(context)
                .inflate(R.layout.item_category_vertical_page_three_app_info, null)
                    as LinearLayoutCompat


        group.layoutParams =
            LinearLayoutCompat.LayoutParams(
                AutoSizeUtils.dp2px(context, 306f),
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // 306dp wide per page; the last page also gets a 26dp right margin.
                if (isLastPage) setMargins(0, 0, AutoSizeUtils.dp2px(context, 26f), 0)
            }

        // A null or empty list returns before the group is added, so no empty page is created.
        if (appInfo.isNullOrEmpty()) return

        // Each child of the group is one app slot. Slots past the page's data are hidden; for
        // example, a last page with 1 app hides slots 1 and 2. Children that are not
        // ConstraintLayout are skipped.
        for (index in 0 until group.childCount) {
            val view = group.getChildAt(index) as? ConstraintLayout

            if (index < appInfo.size) {

                if (view != null) {
                    view.visibility = View.VISIBLE

                    // Maps the app id to this item's adapter position so download events for that
                    // app can be routed back to this item.
                    appInfo[index].app?.let { mDownloadPositionMap[it.id.toLong()] = position }

                    bindAppItem(view, appInfo[index], statisticsType)
                }
            } else {
                view?.visibility = View.GONE
            }
        }

        llContainer?.addView(group)
    }

    /**
     * Fills one slot: icon with corner marks, name and suffix label, tag and size line, keywords,
     * top-rank tag and button. It also sets a click on the whole slot that opens the app's
     * jumpUrl.
     */
    private fun bindAppItem(
        item: ConstraintLayout,
        bmhomeAppInfoEntity: BmHomeAppInfoEntity,
        statisticsType: String?,
    ) {
        val ivAppIcon = item.findViewById<BmRoundCardImageView?>(R.id.iv_app_icon)
        val tvAppName = item.findViewById<AppCompatTextView>(R.id.tv_app_name)
        ivAppIcon?.setTagImage(bmhomeAppInfoEntity.appCornerMarks)
        //app名字和图标
        if (bmhomeAppInfoEntity.app != null) {
            val app = bmhomeAppInfoEntity.app
            tvAppName.text = app?.masterName
            ivAppIcon?.setIconImage(app?.icon)
        } else {
            tvAppName.text = ""
            ivAppIcon?.setIconImage("")
        }

        //app名称尾缀标签
        val tvAppLabel = item.findViewById<AppCompatTextView>(R.id.tv_app_label)
        // The suffix label is hidden when nameSuffix is null or empty.
        tvAppLabel.text = bmhomeAppInfoEntity.app?.nameSuffix
        tvAppLabel.visibility =
            if (TextUtils.isEmpty(bmhomeAppInfoEntity.app?.nameSuffix)) View.GONE else View.VISIBLE

        //app类型和大小
        val tvAppTag = item.findViewById<AppCompatTextView>(R.id.tv_app_tag)
        // Joins at most the first two tag names with " · ", then two spaces and the package size
        // string. For tags [A, B, C] and size "12M", the result is "A · B  12M"; a missing size
        // adds "".
        if (AppChecks.isNotEmpty(bmhomeAppInfoEntity.tags)) {
            val tagBuilder = StringBuilder()
            bmhomeAppInfoEntity.tags?.apply {
                this.indices.forEach { index ->
                    when (index) {
                        0 -> tagBuilder.append(this[0]?.name)
                        1 -> tagBuilder.append(" · ").append(this[1]?.name)
                    }
                }
                tagBuilder.append("  ")
            }
            tagBuilder.append(bmhomeAppInfoEntity.androidPackage?.sizeStr ?: "")

            tvAppTag.visibility = View.VISIBLE

            tvAppTag.text = tagBuilder.toString()
        } else {
            tvAppTag.visibility = View.GONE
        }

        //关键字

        if (bmhomeAppInfoEntity.appKeywords == null || (bmhomeAppInfoEntity.appKeywords?.size ?: 0) <= 0) {
            (item.findViewById<View>(R.id.ll_item_app_keywords) as LinearLayoutCompat).visibility =
                View.GONE
        } else {
            // Only reached when the keyword list is non-empty; otherwise the whole keyword row is
            // hidden.
            bindKeywords(
                item.findViewById<LinearLayoutCompat?>(R.id.ll_item_app_keywords),
                bmhomeAppInfoEntity.appKeywords,
                bmhomeAppInfoEntity.tagAppTop
            )

            (item.findViewById<View>(R.id.ll_item_app_keywords) as LinearLayoutCompat)
                .visibility = View.VISIBLE
        }

        // 绑定 No.1的标签
        bindTopTag(item, bmhomeAppInfoEntity.tagAppTop, bmhomeAppInfoEntity.category)

        //下载按钮
        val btnDownloadProgress = item.findViewById<BmDetailProgressNewButton>(R.id.btn_app_down)
        // Entries with QQ game data get a launch button instead of a download button, and that
        // button is not registered in progressButtons.
        if (AppChecks.isNotEmpty(bmhomeAppInfoEntity.appQqGame)) {
            bindQqGameButton(
                btnDownloadProgress,
                bmhomeAppInfoEntity.app,
                bmhomeAppInfoEntity.appQqGame
            )
        } else {
            initDownloadProgress(
                btnDownloadProgress,
                bmhomeAppInfoEntity,
                statisticsType
            )
        }

        // Debounced; the "<statisticsType>-点击" event is reported only when the app has a
        // masterName.
        item.setOnDebounceClick {
            JumpRouter.openJumpUrl(context, bmhomeAppInfoEntity.jumpUrl, Bundle().apply {
                putString("title", bmhomeAppInfoEntity.app?.masterName)
            })

            bmhomeAppInfoEntity.app?.masterName?.let { name ->
                StatisticsUtils.eventReporter.reportEvent(
                    context,
                    statisticsType + "-点击",
                    name
                )
            }
        }
    }

    /**
     * Fills the row's TextView children by index. A slot is shown only when a keyword exists at
     * that index and its word is non-empty. When a top-rank tag is present, only slots 0 and 1 may
     * show; for example, with 3 keywords and a tag, slot 2 is hidden. Every child is cast to
     * TextView.
     */
    private fun bindKeywords(
        llAppKeywords: LinearLayoutCompat?,
        keywords: List<AppKeywordsEntity?>?,
        tagAppTop: TagAppTop?,
    ) {
        val size = keywords?.size ?: 0
        for (wordIndex in 0 until (llAppKeywords?.childCount ?: 0)) {

            val tvAppWord = llAppKeywords?.getChildAt(
                wordIndex
            ) as TextView

            if (wordIndex < size) {
                tvAppWord.visibility = View.VISIBLE

                val word = keywords?.get(wordIndex)?.word

                if (!TextUtils.isEmpty(word)) {
                    tvAppWord.text = word
                } else {
                    tvAppWord.visibility = View.GONE
                }
            } else {
                tvAppWord.visibility = View.GONE
            }

            if (AppChecks.isNotEmpty(tagAppTop)) {
                if (wordIndex > 1) {
                    tvAppWord.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Does nothing when tagAppTop is null. Otherwise it shows the container only if AppChecks
     * reports the tag non-empty, and shows the category name only when it is non-empty.
     */
    @SuppressLint("SetTextI18n")
    private fun bindTopTag(
        item: ConstraintLayout,
        tagAppTop: TagAppTop?,
        category: CategoryEntity?,
    ) {
        tagAppTop?.let {
            val llAppTagTopContainer = item.findViewById<LinearLayoutCompat>(
                R.id.ll_item_app_tag_top
            )

            if (AppChecks.isNotEmpty(tagAppTop)) {
                llAppTagTopContainer.visibility = View.VISIBLE

                val outerLevelName = category?.name

                val tvAppTopCategory = item.findViewById<AppCompatTextView>(
                    R.id.tv_item_app_tag_top_category
                )

                if (!TextUtils.isEmpty(outerLevelName)) {
                    tvAppTopCategory.visibility = View.VISIBLE
                    tvAppTopCategory.text = outerLevelName
                } else {
                    tvAppTopCategory.visibility = View.GONE
                }

                val tagName = tagAppTop.tagName
                val order = tagAppTop.order

                val tvAppTopName = item.findViewById<AppCompatTextView>(
                    R.id.tv_item_app_tag_top_name
                )
                // For example, tagName "Racing" with order 1 displays "Racing No.1".
                tvAppTopName.text = "$tagName No.$order"
            } else {
                llAppTagTopContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Builds a minimal AppInfo whose appid comes from the QQ game id (0 when absent) and whose
     * appstatus is 4, so the button draws the corresponding state. Clicks start the mini game
     * instead of a download.
     */
    private fun bindQqGameButton(
        btnAppDownload: BmDetailProgressNewButton?,
        appEntity: AppEntity?,
        qqGameEntity: AppQqGameEntity?,
    ) {
        btnAppDownload?.visibility = View.VISIBLE
        val gameInfo = AppInfo()
        gameInfo.appid = qqGameEntity?.appId?.toLong() ?: 0L
        gameInfo.appstatus = 4
        btnAppDownload?.updateStatus(gameInfo)
        btnAppDownload?.setOnButtonListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                QQMiniGameUtils.startQQMiniGame(context, appEntity, qqGameEntity)
            }
        })
    }

    /**
     * Uses the entity's downloadAppInfo when present. Otherwise, if both the app and its package
     * exist, it builds an AppInfo from a DownloadRecord filled from those, then refreshes its
     * status using whether its package is installed. If neither path yields an info, the button is
     * hidden.
     */
    private fun initDownloadProgress(
        progressButton: BmDetailProgressNewButton, app: BmHomeAppInfoEntity,
        statisticsType: String?,
    ) {
        var gameInfo = app.downloadAppInfo
        if (gameInfo == null) {
            if (app.app != null && app.androidPackage != null) {
                gameInfo = app.app?.let { appEntity ->
                    val record = DownloadRecord()
                    appEntity.let {
                        record.appPackage = app.androidPackage
                        record.url = it.name
                        record.packageName = it.masterName
                        record.gameId = it.nameSuffix
                        record.md5 = it.icon
                        record.retryTimes = it.startMode
                        record.versionCode = it.categoryId
                        record.state = it.antiAddictionGameFlag
                        record.downloadType = it.supportSecondPlay
                    }
                    DownloadTaskHelper.buildAppInfoFromVersion(record)
                }
                // Runs only when an info was just built from the record, not when downloadAppInfo
                // was supplied.
                AppUtils.refreshAppStatus(
                    context, gameInfo,
                    AppDownloadHelper.isAppInstalled(gameInfo?.apppackagename)
                )
            }
        }

        val finalGameInfo = gameInfo
        // The click handler receives the info wrapped in an AtomicReference, together with this
        // provider, the button, the entity and the statistics type ("" when null). The handler is
        // attached even when the button is then hidden.
        progressButton.setOnDebounceClick(action = CategoryHoriPageThreeColumnProviderInitDownloadProgressClosure2(
            AtomicReference(finalGameInfo), this, progressButton, app, statisticsType ?: ""))
        if (gameInfo != null) {
            // Registers the button under the download info's app id so progress payloads can reach
            // it. Without a download info, no button is registered and it stays hidden.
            progressButtons[gameInfo.appid] = progressButton
            progressButton.updateProgress(gameInfo.progress)
            progressButton.updateStatus(gameInfo)
            progressButton.visibility = View.VISIBLE
        } else {
            progressButton.visibility = View.GONE
        }
    }
}
