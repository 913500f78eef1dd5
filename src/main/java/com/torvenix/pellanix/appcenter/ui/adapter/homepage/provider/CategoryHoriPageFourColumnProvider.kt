/*
 * Shows a home-page row that lays an app list out as horizontally scrolling pages of four apps
 * each, with at most three pages, plus an optional title bar and a dot indicator. A full bind
 * clears the page container, inflates one page per group of four and binds each app slot. Each
 * slot shows the name, icon, tags, keywords and rank tag, and a button that either opens a QQ mini
 * game or drives a download. Download buttons are kept in downloadButtons, keyed by app id, so a
 * payload-only rebind can update progress without rebuilding the pages. Each app's id is also
 * written to the shared mDownloadPositionMap with its adapter position.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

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

import java.util.concurrent.ConcurrentHashMap

import app.config.view.callback.DebouncedClickListener
import app.config2.helper.AppDownloadHelper
import app.util.JumpRouter
import app.util.StatisticsUtils
import app.download.task.DownloadRecord
import app.download.task.AppChecks
import app.util2.DownloadTaskHelper
import app.util2.AppUtils

import me.jessyan.autosize.utils.AutoSizeUtils

import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * 描述：单页4大列 分页
 * 四列应用信息展示
 */
class CategoryHoriPageFourColumnProvider(private val mDownloadPositionMap: ConcurrentHashMap<Long, Int>) :
    BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * View type this provider answers to in the multi-type adapter; the model's item type must
     * equal it for rows to be routed here.
     */
    private val itemViewTypeId = 363
    /**
     * Apps per page; used both to count pages and to slice the data list, and the page template is
     * expected to hold at least this many app slots.
     */
    private val columnCount: Int = 4

    /**
     * 用来保存 adapter中所有的下载按钮
     */
    private val downloadButtons = ConcurrentHashMap<Long, BmDetailProgressNewButton>()

    /**
     * Full bind path, used when there is no payload; rebuilds the title and every page from the
     * model.
     */
    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        model?.let {
            bindAppInfos(helper, model)
        }
    }


    override val itemViewType: Int get() {
        return itemViewTypeId
    }

    override val layoutId: Int get() {
        return R.layout.bm_item_category_hori_page
    }

    /**
     * Partial bind path: only the first payload is read, and it must be an AppInfo; the pages are
     * not rebuilt.
     */
    override fun convert(
        helper: BaseViewHolder,
        model: HomeMultipleTypeModel,
        payloads: List<Any>
    ) {
        //局部刷新下载进度
        try {
            // An empty payload list or a payload of another type throws here and is swallowed, so
            // nothing is redrawn.
            val appInfo = payloads[0] as AppInfo
            updateDownloadProgress(appInfo)
        } catch (e: Exception) {
        }
    }

    /**
     * 主要负责更新下载进度
     */
    private fun updateDownloadProgress(appInfo: AppInfo?) {
        //appInfo 可能为空，需要判空处理
        appInfo?.let {
            // Only buttons registered by initDownloadProgress are found; an id with no entry, such
            // as a QQ mini game slot, is skipped silently.
            downloadButtons[appInfo.appid]?.let {
                it.updateProgress(appInfo.progress)
                it.updateStatus(appInfo)
            }
        }
    }

    /**
     * Binds the title first, so the title shows even when there is no app data; without data the
     * method stops before touching the page container or the indicator.
     */
    private fun bindAppInfos(helper: BaseViewHolder, model: HomeMultipleTypeModel) {

        bindTitle(helper, model)

        if (model.homeAppInfoDatas == null)
            return
        //内容区域
        val linearAppInfo = helper.getViewOrNull<LinearLayoutCompat>(R.id.linear_app_info)
        //内容区域先remove掉所有页再添加
        linearAppInfo?.removeAllViews()

        // Page count is the ceiling of totalSize / columnCount, e.g. 10 apps give 10 / 4 = 2 with
        // a remainder, so 3 pages; 8 apps give exactly 2.
        val totalSize = model.homeAppInfoDatas?.size ?: 0
        var num = when (totalSize % columnCount == 0) {
            true -> totalSize / columnCount
            else -> totalSize / columnCount + 1
        }
        // Caps the row at three pages, so at most 12 apps are shown; with 14 apps the count of 4
        // is cut to 3 and apps 13 and 14 are never bound.
        if (num > 3) {
            num = 3
        }
        // Each iteration passes one slice of the list; e.g. with 10 apps, page 2 (it = 2) gets
        // subList(8, 10) because 12 >= 10 clamps the end to totalSize.
        repeat(num) {
            // End index of this page's slice, clamped so the last page may hold fewer than
            // columnCount apps without going past the list.
            var toNum = if (((it + 1) * columnCount) >= totalSize) {
                totalSize
            } else {
                columnCount * (it + 1)
            }
            //添加page
            addAppInfoPage(
                model.homeAppInfoDatas?.subList(it * columnCount, toNum),
                linearAppInfo = linearAppInfo,
                statisticsType = model.statisticsType,
                position = helper.bindingAdapterPosition,
                lastPage = it == num - 1
            )

        }

        //重置指示器
        initMagicIndicator(helper, num)

    }

    /**
     * Uses only the first title entry; the row's title bar is hidden when the title or its data
     * list is null or empty.
     */
    private fun bindTitle(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        val layoutTitleContainer =
            helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
        //标题区域
        if (model.title != null && model.title?.data != null && (model.title?.data?.size ?: 0) > 0) {
            layoutTitleContainer?.visibility = View.VISIBLE
            // Captured by the click listener below, so the statistics label and the bundle's
            // "title" use the value read at bind time.
            var title = model.title?.data?.get(0)?.leftTitle
            if (!TextUtils.isEmpty(title)) {
                helper.setText(R.id.tv_home_template_title, title)
            } else {
                helper.setText(R.id.tv_home_template_title, "")
            }
            // Tapping the title bar reports a "<statisticsType>-更多" event, then opens the entry's
            // jumpUrl with a bundle of title, data id and filter.
            layoutTitleContainer?.setOnClickListener {
                //点击更多
                val jumpUrl = model.title?.data?.get(0)?.jumpUrl
                // A missing dataId is sent as 0 in the bundle.
                val dataId = model.title?.data?.get(0)?.dataId ?: 0
                val filter = model.title?.data?.get(0)?.filter
                title?.let {
                    StatisticsUtils
                        .reportEvent(
                            context, "${model.statisticsType}-更多", it
                        )
                }
                val bundle = Bundle().apply {
                    putString("title", title)
                    putInt("manage_dataid", dataId)
                    putString("jump_common_list_filter", filter)
                }
                JumpRouter.openJumpUrl(context, jumpUrl, bundle)
            }
        } else {
            layoutTitleContainer?.visibility = View.GONE
        }
    }


    /**
     * 初始化指示器
     */
    private fun initMagicIndicator(helper: BaseViewHolder, pageNum: Int) {
        // A new navigator is created on every bind, so the dot count always matches the pageNum
        // just built.
        val hsvPageGameContainer =
            helper.getViewOrNull<PageHorizontalScrollView>(R.id.hsv_page_game_container)
        val magicIndicator = helper.getViewOrNull<MagicIndicator>(R.id.magic_indicator)
        val scaleCircleNavigator = ScaleCircleNavigator(context).apply {
            setViewPagerCount(pageNum)
            //选中时小圆点的宽
            lineSelectWidth = 10
            //设置小圆点的高
            lineHeight = 4
            //设置小圆点的半径
            radius = 2
            padding = 4
            //未选中时小圆点的宽
            lineNormalWidth = 4
            //选择颜色
            selectColor = ContextCompat.getColor(context, R.color.main_color)
            //正常颜色
            normalColor = ContextCompat.getColor(context, R.color.color_DDDDDD)
        }
        magicIndicator?.navigator = scaleCircleNavigator
        // Moves the indicator to the scroll view's current page, so a reused view that was already
        // scrolled shows the right dot.
        hsvPageGameContainer?.let {
            //同步当前页
            val currentPage = hsvPageGameContainer.currentPage
            magicIndicator?.onPageSelected(currentPage)
        }
        //设置监听
        hsvPageGameContainer?.setListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Only scroll progress is forwarded; the indicator follows the scroll view through
            // onPageScrolled.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { magicIndicator?.onPageScrolled(position, positionOffset, positionOffsetPixels) }
        })

    }

    /**
     * 增加app信息类型
     */
    @SuppressLint("InflateParams")
    private fun addAppInfoPage(
        datas: List<BmHomeAppInfoEntity>?,
        linearAppInfo: LinearLayoutCompat?,
        statisticsType: String?,
        position: Int,
        lastPage: Boolean
    ) {

        //向linear_app_info中添加一页应用，通过隐藏或显示进行内容的变化
        val containerView =
            LayoutInflater.from(context)
                .inflate(R.layout.item_category_vertical_page_four_app_info, null)
        // The page is inflated with no parent, so its layout params are created by hand below.
        val layoutContainer = containerView as LinearLayoutCompat
        //页容器的布局参数
        val containParams = LinearLayoutCompat.LayoutParams(
            AutoSizeUtils.dp2px(context, 300f),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutContainer.layoutParams = containParams
        // The right margin on the last page is set on the same params object the view already
        // holds, so it applies when the page is added.
        if(lastPage){
            containParams.setMargins(0,0,AutoSizeUtils.dp2px(context, 30f),0)
        }
        // An empty or null slice returns before addView, so no page is added for it.
        if (datas == null || datas.isEmpty()) {
            return
        }
        //需要遍历layoutContainer得到里面所有的appInfoItem，分别给与赋值逻辑和点击操作逻辑
        val childCount = layoutContainer.childCount
        // Each child of the page template is one app slot; slots with data are shown and bound,
        // and the rest are hidden.
        for (i in 0 until childCount) {
            val appInfoLayout = layoutContainer.getChildAt(i) as? ConstraintLayout
            if (i < datas.size) {
                //数据范围内的部分显示
                appInfoLayout?.visibility = View.VISIBLE
                appInfoLayout?.let {
                    // Records which adapter position holds this app id in the map shared through
                    // the constructor; a later bind of the same id overwrites the position.
                    datas[i].app?.let {
                        //记录应用 id 对应的 adapter 位置
                        mDownloadPositionMap.put(it.id.toLong(), position)
                    }
                    bindAppItem(it, datas[i], statisticsType)
                }
            } else {
                //超出数据大小的部分隐藏,如果原本没有隐藏，做隐藏操作
                appInfoLayout?.visibility = View.GONE
            }
        }
        linearAppInfo?.addView(layoutContainer)
    }


    /**
     * 给整个条目绑定数据
     */
    private fun bindAppItem(
        layoutContainer: ConstraintLayout,
        entity: BmHomeAppInfoEntity,
        statisticsType: String?
    ) {
        // An entity without an app gets an empty name and an empty icon string, so a reused slot
        // does not show another app's name or icon.
        val iconView = layoutContainer.findViewById<BmRoundCardImageView>(R.id.iv_app_icon)
        val tvAppName = layoutContainer.findViewById<AppCompatTextView>(R.id.tv_app_name)
        iconView?.setTagImage(entity.appCornerMarks)
        if (entity.app != null) {
            tvAppName?.text = entity.app?.masterName
            iconView?.setIconImage(entity.app?.icon)
        } else {
            tvAppName?.text = ""
            iconView?.setIconImage("")
        }


        // The suffix label is hidden whenever the suffix is null or empty.
        val tvAppLabel = layoutContainer.findViewById<AppCompatTextView>(R.id.tv_app_label)
        tvAppLabel?.text = entity.app?.nameSuffix
        tvAppLabel?.visibility = if (TextUtils.isEmpty(entity.app?.nameSuffix)) {
            View.GONE
        } else {
            View.VISIBLE
        }


        // Tag text joins at most the first two tag names with " · ", then two spaces, then the
        // package size; e.g. tags RPG, Card, Idle and size 1.2G give "RPG · Card  1.2G".
        val tvAppTag = layoutContainer.findViewById<AppCompatTextView>(R.id.tv_app_tag)
        if (AppChecks.isNotEmpty(entity.tags)) {

            val tagSpan = StringBuilder()
            entity.tags?.let { tags ->
                for (i in tags.indices) {
                    if (i == 0) {
                        tagSpan.append(tags[0]?.name)
                    } else if (i == 1) {
                        tagSpan.append(" · ").append(tags[1]?.name)
                    }
                }
                tagSpan.append("  ")
            }
            tagSpan.append(entity.androidPackage?.sizeStr ?: "")
            tvAppTag?.visibility = View.VISIBLE
            tvAppTag?.text = tagSpan.toString()
        } else {
            tvAppTag?.visibility = View.GONE
        }

        // Keyword slots are shown only when the list has at least one entry; otherwise the whole
        // keyword row is hidden.
        if (entity.appKeywords != null && entity.appKeywords!!.size > 0) {
            val llKeyWords =
                layoutContainer.findViewById<LinearLayoutCompat>(R.id.ll_item_app_keywords)
            bindKeywords(llKeyWords, entity.appKeywords, entity.tagAppTop)
            layoutContainer.findViewById<LinearLayoutCompat>(R.id.ll_item_app_keywords).visibility =
                View.VISIBLE
        } else {
            layoutContainer.findViewById<LinearLayoutCompat>(R.id.ll_item_app_keywords).visibility =
                View.GONE
        }

        // Receives tagAppTop too, since a rank tag limits how many keywords bindKeywords shows.
        bindAppTagTop(layoutContainer, entity.tagAppTop, entity.category)

        val btnDownloadProgress =
            layoutContainer.findViewById<BmDetailProgressNewButton>(R.id.btn_app_down)

        // A slot with QQ mini game data gets an open-game button instead of the download flow, and
        // that button is never added to downloadButtons.
        if (AppChecks.isNotEmpty(entity.appQqGame)) {
            bindQqGameButton(btnDownloadProgress, entity.app, entity.appQqGame)
        } else {
            initDownloadProgress(btnDownloadProgress, entity, statisticsType)
        }
        // Tapping the slot itself only reports a statistics event named after the app; no
        // navigation happens here.
        layoutContainer.setOnDebounceClick(action = {
            //点击游戏条目的统计
            entity.app?.masterName?.let { name ->
                StatisticsUtils.reportEvent(context, statisticsType ?: "", name)
            }
        })

    }

    /**
     * When tagAppTop is null the block is skipped, so the rank layout keeps the visibility it has
     * in the freshly inflated template.
     */
    @SuppressLint("SetTextI18n")
    private fun bindAppTagTop(
        layoutContainer: ConstraintLayout,
        tagAppTop: TagAppTop?,
        category: CategoryEntity?
    ) {
        //排行标签
        tagAppTop?.let {
            val layoutTagTop =
                layoutContainer.findViewById<LinearLayoutCompat>(R.id.ll_item_app_tag_top)
            if (AppChecks.isNotEmpty(tagAppTop)) {
                layoutTagTop?.visibility = View.VISIBLE
                val categoryName = category?.name
                val tvCategoryName =
                    layoutContainer.findViewById<AppCompatTextView>(R.id.tv_item_app_tag_top_category)
                if (!TextUtils.isEmpty(categoryName)) {
                    tvCategoryName.visibility = View.VISIBLE
                    tvCategoryName.text = categoryName
                } else {
                    tvCategoryName.visibility = View.GONE
                }
                val tagName = tagAppTop.tagName
                val order = tagAppTop.order

                val tvTagName =
                    layoutContainer.findViewById<AppCompatTextView>(R.id.tv_item_app_tag_top_name)
                // Builds the rank label, e.g. tagName "Hot" and order 3 give "Hot No.3".
                tvTagName?.text = "$tagName No.$order"
            } else {
                layoutTagTop?.visibility = View.GONE
            }
        }
    }


    private fun bindKeywords(
        linearKeywords: LinearLayoutCompat?,
        datas: List<AppKeywordsEntity>?,
        tagAppTop: TagAppTop?
    ) {
        // A null keyword list counts as zero, so every keyword slot is hidden.
        val num = datas?.size ?: 0

        linearKeywords?.let { layout ->
            val childCount = layout.childCount
            for (i in 0 until childCount) {
                //linear_keywords中包裹的都是textView
                val itemTextView = (layout.getChildAt(i) as TextView)
                if (i < num) {
                    //数据范围内的部分显示，关键词为空时隐藏
                    itemTextView.visibility = View.VISIBLE
                    val keyword = datas?.get(i)?.word
                    if (!TextUtils.isEmpty(keyword)) {
                        itemTextView.text = keyword
                    } else {
                        itemTextView.visibility = View.GONE
                    }
                } else {
                    //超出数据大小的部分隐藏,如果原本没有隐藏，做隐藏操作
                    itemTextView.visibility = View.GONE
                }
                //标签榜只显示两个
                if (AppChecks.isNotEmpty(tagAppTop) && i > 1) {
                    // With a rank tag present, only slots 0 and 1 may stay visible, whatever the
                    // keyword count.
                    itemTextView.visibility = View.GONE
                }
            }

        }
    }


    private fun bindQqGameButton(
        downLoadButton: BmDetailProgressNewButton?,
        app: AppEntity?,
        appQqGame: AppQqGameEntity?
    ) {
        downLoadButton?.apply {
            visibility = View.VISIBLE
            // A local AppInfo with the QQ game id (0 when absent) and a fixed status, used only to
            // set how the button looks.
            val appInfo = AppInfo().apply {
                appid = appQqGame?.appId?.toLong() ?: 0L
                appstatus = 4
            }
            updateStatus(appInfo)
            //给download_btn设置监听打开QQ小游戏
            setOnButtonListener(object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Qualified with the provider, because inside the anonymous listener a bare
                    // this would be the listener.
                    QQMiniGameUtils.startQQMiniGame(this@CategoryHoriPageFourColumnProvider.context, app, appQqGame)
                }

            })
        }
    }



    /**
     * 初始化下载进度条
     * downLoadButton  用来展示下载进度
     * entity  应用的信息
     * statisticsType  统计类型
     */

    private fun initDownloadProgress(
        downLoadButton: BmDetailProgressNewButton,
        entity: BmHomeAppInfoEntity,
        statisticsType: String?
    ) {
        // A prepared downloadAppInfo on the entity is used as is; otherwise one is built only when
        // both app and androidPackage exist, and otherwise it stays null.
        var appInfo: AppInfo? = entity.downloadAppInfo
        if (appInfo == null) {
            if (entity.app != null && entity.androidPackage != null) {
                appInfo = entity.app?.let {
                    // Fills a DownloadRecord from the entity's app and package fields and converts
                    // it with DownloadTaskHelper.buildAppInfoFromVersion.
                    val downloadRecord = DownloadRecord().apply {
                        appPackage = entity.androidPackage
                        url = it.name
                        packageName = it.masterName
                        gameId = it.nameSuffix
                        md5 = it.icon
                        retryTimes = it.startMode
                        versionCode = it.categoryId
                        state = it.antiAddictionGameFlag
                        downloadType = it.supportSecondPlay
                    }
                    DownloadTaskHelper.buildAppInfoFromVersion(downloadRecord)
                }
                // Sets the built AppInfo's status from whether its package is installed right now;
                // a prepared downloadAppInfo skips this step.
                AppUtils.updateAppStatusWithSpeed(
                    context,
                    appInfo,
                    AppDownloadHelper.isAppInstalled(appInfo?.apppackagename)
                )
            }
        }

        //下载流程事件设置
        downLoadButton.setOnDebounceClick(action = {
            appInfo?.let { info ->
                //点击下载的统计
                entity.app?.masterName?.let { name ->
                    StatisticsUtils.reportEvent(context, statisticsType ?: "", name)
                }
                // On each tap the status is recomputed from the current install state before the
                // button is redrawn, so a tap reflects installs made since bind time.
                AppUtils.updateAppStatusWithSpeed(
                    context,
                    info,
                    AppDownloadHelper.isAppInstalled(info.apppackagename)
                )
                downLoadButton.updateStatus(info)
            }
        })
        if (appInfo != null) {
            // The button is stored under appInfo.appid, and updateDownloadProgress looks it up by the
            // payload's appid. A rebind with the same id overwrites the older button.
            downloadButtons[appInfo.appid] = downLoadButton
            // Shows the AppInfo's current progress and status right away, so a reused view does
            // not keep the previous app's state.
            downLoadButton.updateProgress(appInfo.progress)
            downLoadButton.updateStatus(appInfo)
            downLoadButton.visibility = View.VISIBLE
        } else {
            // With no AppInfo there is nothing to download, so the button is hidden, and the tap
            // handler set above does nothing.
            downLoadButton.visibility = View.GONE
        }
    }
}
