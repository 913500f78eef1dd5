/*
 * Builds one home-list row of type 964: a horizontal strip of hot-search cards, each with a
 * clickable title and a ranked list of apps showing icon, name, heat value, first tag and an
 * action button. A full bind runs convert, then bindAppInfoList, which inflates one card per entry
 * and calls bindTitle and bindSubAppList; setData then fills each app row and picks
 * bindQqGameButton or initDownloadProgress. A payload bind skips all of that and only refreshes a
 * button looked up in buttonMap by app id. The constructor's mDownloadPositionMap is shared with
 * the owner and receives the adapter position of every app id shown. temperatureDrawable and
 * temperatureColor are per-provider state that applyHeatStyle overwrites right before each use.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmAppSubInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.utils.QQMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.setOnDebounceClick
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import app.config2.helper.AppDownloadHelper
import app.util.StatisticsUtils.EventReporter
import app.util.JumpRouter
import app.util.ToastUtils
import app.config.view.callback.DebouncedClickListener
import app.download.task.DownloadRecord
import app.download.task.EntityChecker
import app.model.ValueHolderE
import app.util2.AppUtils
import app.util2.DownloadTaskHelper
import app.util2.PackageUtils
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.util.concurrent.ConcurrentHashMap

/**
 * 单个滑动热搜
 * itemType: 964
 */
class CategoryHoriHotSearchSlideProvider(
    private val mDownloadPositionMap: ConcurrentHashMap<Long, Int>
) : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * 热度值图标
     * */
    var temperatureDrawable: Drawable? = null
    /**
     * Starts at 0 and is only meaningful right after applyHeatStyle has run, because one value is
     * shared by every row this provider binds.
     */
    var temperatureColor: Int = 0 // 热度值显示颜色

    /**
     * Maps an app id to the download button last bound for it. In the shown code entries are only
     * added or overwritten, never removed, and rows without an app are stored under key 0.
     */
    private val buttonMap: ConcurrentHashMap<Long, BmDetailProgressNewButton> = ConcurrentHashMap()


    /**
     * Full bind: the card strip is rebuilt from the model each time, not patched.
     */
    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        // 绑定滑动热搜推荐列表数据
        model?.let { bindAppInfoList(helper, it) }
    }

    /**
     * Must match the model's item type so the multi-type adapter routes type 964 rows to this
     * provider.
     */
    override val itemViewType: Int = 964

    override val layoutId: Int = R.layout.bm_item_category_hori_slide

    /**
     * Partial bind: only the first payload is read and treated as an AppInfo. An empty list or a
     * payload of another type throws, the exception is swallowed, and the row is left as it was.
     */
    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel, payloads: List<Any>) {
        try {
            val appInfo = payloads[0] as AppInfo?
            updateButtonProgress(appInfo)
        } catch (e: Exception) {
        }
    }


    /**
     * 刷新 button 下载进度
     */
    private fun updateButtonProgress(info: AppInfo?) {
        // A null payload is ignored.
        if (info == null) return
        // No entry exists for QQ mini-game rows or rows without AppInfo, since only
        // initDownloadProgress registers buttons; such payloads do nothing.
        val button: BmDetailProgressNewButton? = buttonMap[info.appid]
        if (button != null) {
            // Progress is applied before status, in the same order initDownloadProgress uses on a
            // full bind.
            button.updateProgress(info.progress)
            button.updateStatus(info)
        }
    }

    /**
     * 展示应用热搜筛选条件
     *
     * @param helper
     * @param bean
     */
    @SuppressLint("InflateParams")
    private fun bindAppInfoList(
        helper: BaseViewHolder,
        bean: HomeMultipleTypeModel
    ) {
        // When the list is null the whole block is skipped, including removeAllViews, so the
        // container keeps whatever cards it already holds.
        bean.homeAppInfoDatas?.apply {
            ((helper.getViewOrNull<LinearLayoutCompat>(R.id.linear_app_info))).let { linearLayoutCompat ->
                linearLayoutCompat?.removeAllViews()
                // Each card is inflated without a parent, so its layout params from the XML root
                // are not applied and must be built below.
                forEachIndexed { index, baseAppInfoResponse ->
                    val iconNewInputView = LayoutInflater.from(context)
                        .inflate(R.layout.item_search_vertical_slide_app_info, null) as FrameLayout

                    // Horizontal margins per card. With three cards they come out as 16dp left,
                    // then 12dp left, then 12dp left plus 16dp right.
                    LinearLayoutCompat.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // With a single card, index 0 wins over the last-item branch, so that card
                        // gets 16dp on the left and no right margin.
                        if (index == 0) {
                            //首位增加左边距
                            setMargins(AutoSizeUtils.dp2px(context, 16f), 0, 0, 0)
                        } else if (index == size - 1) {
                            //末位增加左右边距
                            setMargins(
                                AutoSizeUtils.dp2px(context, 12f), 0,
                                AutoSizeUtils.dp2px(context, 16f), 0
                            )
                        } else {
                            //中间增加左边距
                            setMargins(AutoSizeUtils.dp2px(context, 12f), 0, 0, 0)
                        }
                    }.let {
                        // Set before addView, since the card was inflated with a null root.
                        iconNewInputView.layoutParams = it
                    }
                    //绑定标题
                    bindTitle(
                        iconNewInputView,
                        baseAppInfoResponse,
                        bean.statisticsType
                    )
                    //绑定具体应用列表
                    bindSubAppList(
                        iconNewInputView,
                        baseAppInfoResponse.subList,
                        bean.statisticsType,
                        helper.bindingAdapterPosition
                    )
                    // Cards are added in data order, so the strip scrolls in the order the server
                    // list gives.
                    linearLayoutCompat?.addView(iconNewInputView)
                }
            }
        }
    }

    /**
     * 绑定具体应用列表
     *
     * @param iconNewInputView
     * @param subList
     * @param statisticsType
     */
    private fun bindSubAppList(
        iconNewInputView: FrameLayout,
        subList: List<BmAppSubInfoEntity>?,
        statisticsType: String?,
        bindingAdapterPosition: Int
    ) {
        // With no sub apps the card's rows keep the visibility they were inflated with.
        if (subList.isNullOrEmpty()) {
            return
        }
        // Loop count comes from the row container, not from the data, so surplus data entries
        // beyond the available rows are never shown.
        iconNewInputView.findViewById<LinearLayoutCompat>(R.id.linear_app_info)
            .let { linearLayoutCompat ->
                val childCount = linearLayoutCompat.childCount
                for (index in 0 until childCount) {
                    // Rows are read at offset one, skipping child 0. On the last pass the index
                    // equals childCount, where ViewGroup.getChildAt returns null, so that pass
                    // either continues or sets nothing. Example: 11 children and 4 apps show
                    // children 1 to 4 and hide 5 to 10.
                    val constraintLayout = linearLayoutCompat.getChildAt(index + 1) as? ConstraintLayout
                    if (index < subList.size) {
                        if (constraintLayout == null) continue
                        constraintLayout.visibility = View.VISIBLE
                        subList[index].app?.let {
                            // Records this adapter position for the app id in the shared map
                            // before the row is bound. An app appearing in several rows keeps only
                            // the last position bound.
                            mDownloadPositionMap[it.id.toLong()] = bindingAdapterPosition
                        }
                        //绑定应用子项
                        setData(
                            constraintLayout,
                            subList[index],
                            statisticsType,
                            index
                        )
                    } else {
                        //超出数据条数的子项不展示
                        constraintLayout?.visibility = View.GONE
                    }
                }
            }
    }

    /**
     *
     * 绑定应用子项
     *
     * @param constraintLayout
     * @param subInfo
     * @param statisticsType
     * @param position 当前子项的位置（从0开始）
     */
    @SuppressLint("SetTextI18n")
    private fun setData(
        constraintLayout: ConstraintLayout,
        subInfo: BmAppSubInfoEntity?,
        statisticsType: String?,
        position: Int
    ) {
        //排名标签
        constraintLayout.findViewById<AppCompatImageView>(R.id.iv_app_tag_order).apply {
            // Rank badge for positions 0 to 9. Any later position matches no branch and keeps the
            // image from the layout.
            when (position) {
                0 -> {
                    setImageResource(R.drawable.ic_tag_order_first)
                }
                1 -> {
                    setImageResource(R.drawable.ic_tag_order_second)
                }
                2 -> {
                    setImageResource(R.drawable.ic_tag_order_third)
                }
                3 -> {
                    setImageResource(R.drawable.ic_tag_order_fourth)
                }
                4 -> {
                    setImageResource(R.drawable.ic_tag_order_fifth)
                }
                5 -> {
                    setImageResource(R.drawable.ic_tag_order_sixth)
                }
                6 -> {
                    setImageResource(R.drawable.ic_tag_order_seventh)
                }
                7 -> {
                    setImageResource(R.drawable.ic_tag_order_eighth)
                }
                8 -> {
                    setImageResource(R.drawable.ic_tag_order_ninth)
                }
                9 -> {
                    setImageResource(R.drawable.ic_tag_order_tenth)
                }
            }
        }
        val appAvatarIv =
            constraintLayout.findViewById<BmRoundCardImageView>(R.id.iv_app_icon)//应用头像
        val appNameTv = constraintLayout.findViewById<AppCompatTextView>(R.id.tv_app_name)//应用名称
        // Corner marks are applied even when the entry has no app.
        appAvatarIv?.setTagImage(subInfo?.appCornerMarks)
        if (subInfo?.app != null) {
            //设置应用名称
            appNameTv.text = subInfo.app?.masterName

            appAvatarIv?.setIconImage(subInfo.app?.icon)
        } else {
            // Without an app, name and icon are set to empty values rather than left as inflated.
            appNameTv.text = ""
            appAvatarIv?.setIconImage("")
        }

        //热度值
        if (EntityChecker.isNotEmpty(subInfo?.appCount)) {
            // The heat label is touched only when appCount is non-empty. Otherwise it keeps its
            // inflated visibility.
            constraintLayout.findViewById<AppCompatTextView>(R.id.tv_degree_heat).let { tvDegreeHeat ->
                if ((subInfo?.appCount?.heatNumber ?: 0) > 0) {
                    // Must run first, because it sets the two shared fields read on the next
                    // lines. Example: heat 75 selects the 70 to 90 icon and color, and the text
                    // reads 75℃.
                    applyHeatStyle(
                        subInfo?.appCount?.heatNumber ?: 0
                    )
                    // setCompoundDrawables draws using the drawable's own bounds, which
                    // applyHeatStyle has just set.
                    tvDegreeHeat.setCompoundDrawables(temperatureDrawable, null, null, null)
                    tvDegreeHeat.setTextColor(temperatureColor)
                    tvDegreeHeat.text = "${subInfo?.appCount?.heatNumber}℃"
                    tvDegreeHeat.visibility = View.VISIBLE
                } else {
                    tvDegreeHeat.visibility = View.GONE
                }
            }
        }
        //标签
        constraintLayout.findViewById<TextView>(R.id.tv_app_label).let { tvAppLabel ->
            if (TextUtils.isEmpty(subInfo?.tags?.getOrNull(0)?.name)) {
                // Only the first tag is shown. A missing tags list, a missing first tag and an
                // empty name all hide the label.
                tvAppLabel.visibility = View.GONE
            } else {
                tvAppLabel.text = subInfo?.tags?.getOrNull(0)?.name
                tvAppLabel.visibility = View.VISIBLE
            }
        }

        // A non-empty QQ game entity takes priority over the normal download path, so such rows
        // never enter buttonMap.
        constraintLayout.findViewById<BmDetailProgressNewButton>(R.id.btn_app_down).let { btnDownloadProgress ->
            if (EntityChecker.isNotEmpty(subInfo?.appQqGame)) {
                bindQqGameButton(btnDownloadProgress, subInfo?.app, subInfo?.appQqGame)
            } else {
                initDownloadProgress(btnDownloadProgress, subInfo, statisticsType)
            }
        }
        //点击应用，进入对应应用的详情
        constraintLayout.setOnDebounceClick {
            //进入详情埋点
            subInfo?.app?.name?.apply {
                // Reported only when the app has a name; the event key combines the module type
                // with a fixed suffix.
                EventReporter.onEvent(
                    context,
                    "$statisticsType-进入应用详情", this
                )
            }

            Bundle().apply {
                // The id goes through a string template, so a missing app yields the text null
                // rather than no extra.
                putString("appId", "${subInfo?.app?.id}")
                JumpRouter.openJumpUrl(context, subInfo?.app?.jumpUrl, this)
            }
        }
    }

    /**
     * 绑定应用QQ按钮
     */
    private fun bindQqGameButton(
        button: BmDetailProgressNewButton?,
        app: AppEntity?,
        microGame: AppQqGameEntity?
    ) {
        // The QQ button is always made visible, even when the app or game entity is null.
        button?.visibility = View.VISIBLE
        val appInfo = AppInfo()
        // Falls back to id 0 when the game has no app id.
        appInfo.appid = microGame?.appId?.toLong() ?: 0L
        // A synthetic AppInfo with status 4 is passed to the button only so it can draw that
        // state. It is not kept anywhere.
        appInfo.appstatus = 4
        button?.updateStatus(appInfo)
        button?.setOnButtonListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View) {
                // QQ游戏跳转
                QQMiniGameUtils.startQQMiniGame(context, app, microGame)
            }
        })
    }

    private fun initDownloadProgress(
        btnDownloadProgress: BmDetailProgressNewButton,
        appListInfo: BmAppSubInfoEntity?,
        statisticsType: String?
    ) {
        // Prefers the AppInfo already attached to the entry. The fallback below runs only when
        // that is missing and both the app and its package are present.
        var info = appListInfo?.downloadAppInfo

        if (info == null && appListInfo?.app != null && appListInfo.androidPackage != null) {
            // 构建一个基本的AppInfo对象用于显示
            appListInfo.app?.let { app ->
                val downloadRecord = DownloadRecord().apply {
                    // Each record field is filled from the AppEntity field on the same line, and
                    // buildAppInfoFromVersion turns the record into the AppInfo the button
                    // displays.
                    appPackage = appListInfo.androidPackage
                    url = app.name
                    packageName = app.masterName
                    gameId = app.nameSuffix
                    md5 = app.icon
                    retryTimes = app.startMode
                    versionCode = app.categoryId
                    state = app.antiAddictionGameFlag
                    downloadType = app.supportSecondPlay
                }
                // Replaces the null info, so the button is registered and shown below instead of
                // hidden.
                info = DownloadTaskHelper.buildAppInfoFromVersion(downloadRecord)
            }
            // 初始化下载状态
            AppUtils.updateAppStatusWithSpeed(context, info, AppDownloadHelper.isAppInstalled(info?.apppackagename))
        }


        // The listener captures info as it is now. Status changes made in the click are written
        // into that same object.
        btnDownloadProgress.setOnDebounceClick {
            // 检查应用是否已安装但有本地安装包的情况
            info?.let { app ->
                // 只检查已安装的应用
                if (app.appstatus == 2) {
                    val isPackageInstalled = PackageUtils.isPackageInstalled(context, app.apppackagename)
                    val hasLocalApk = AppDownloadHelper.isAppInstalled(app.apppackagename)

                    // 如果既没有安装也没有本地安装包
                    if (!isPackageInstalled && !hasLocalApk) {
                        // The toast text tells the user the app was found uninstalled and must be
                        // reinstalled.
                        ToastUtils.show(context, "发现您已经卸载该应用，请重新安装")
                        // 将状态重置为未下载
                        app.appstatus = 0
                        EventBus.getDefault().postSticky(ValueHolderE(app))
                        return@setOnDebounceClick
                    }
                }
            }

            //是否有写入sd卡的权限
            if (EasyPermissions.hasPermissions(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                //下载按钮埋点
                info?.apply {
                    appname?.let {
                        EventReporter.onEvent(
                            context, "$statisticsType-点击下载", it
                        )
                    }
                }

                //跳转详情页并调用下载
                DownloadTaskHelper.openDetailsAndDownload(
                    context, info, btnDownloadProgress, appListInfo?.app?.jumpUrl
                )
            } else {
                // 没有写入存储权限，弹窗提示去设置页
                AppSettingsDialog.Builder(context as Activity)
                    .setTitle(context.getString(com.torvenix.pellanix.appcenter.R.string.permission_requirements))
                    .setRationale(context.getString(com.torvenix.pellanix.appcenter.R.string.permission_requirements_hint))
                    .setPositiveButton(context.getString(com.torvenix.pellanix.appcenter.R.string.setting))
                    .setNegativeButton(context.getString(com.torvenix.pellanix.appcenter.R.string.no))
                    .setRequestCode(125).build()
                    .show()
            }
        }
        //加入应用集合
        info?.let { app ->
            buttonMap[appListInfo?.app?.id?.toLong() ?: 0L] = btnDownloadProgress

            // 更新进度
            btnDownloadProgress.updateProgress(app.progress)

            // 更新状态
            btnDownloadProgress.updateStatus(app)

            // The button is registered in buttonMap, given progress and status, and shown only
            // when an AppInfo exists. Otherwise it is hidden.
            btnDownloadProgress.visibility = View.VISIBLE
        } ?: run {
            btnDownloadProgress.visibility = View.GONE
        }
    }

    /**
     * 绑定标题
     *
     * @param iconNewInputView
     * @param baseAppInfoResponse
     * @param statisticsType
     */
    private fun bindTitle(
        iconNewInputView: FrameLayout,
        baseAppInfoResponse: BmHomeAppInfoEntity?,
        statisticsType: String?
    ) {
        // A title is shown only for a non-null entry whose name is non-empty.
        iconNewInputView.findViewById<LinearLayoutCompat>(R.id.ll_hot_search_title_container)
            .let { titleLinear ->
                val titleName = baseAppInfoResponse?.name
                if (baseAppInfoResponse != null  && !titleName.isNullOrEmpty() && titleName.isNotEmpty()) {
                    titleLinear?.visibility = View.VISIBLE
                    iconNewInputView.findViewById<AppCompatTextView>(R.id.tv_hot_search_title).apply {
                        text = baseAppInfoResponse.name
                    }
                    // The click listener is attached only in the visible branch, so a hidden title
                    // has no handler set here.
                    titleLinear?.setOnClickListener {
                        onTitleClick(this, statisticsType, baseAppInfoResponse, it)
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the title's space, so the app rows stay in
                    // place when a card has no title.
                    titleLinear?.visibility = View.INVISIBLE
                }
            }
    }

    /**
     * 点击了标题
     *
     * 1、筛选热搜进入对应次级列表
     * 2、埋点筛选条件
     *
     * @param appInfoResponse
     * @param statisticsType 模块埋点（模块名）
     */
    private fun onTitleClick(
        provider: CategoryHoriHotSearchSlideProvider,
        statisticsType: String?,
        appInfoResponse: BmHomeAppInfoEntity,
        it: View?
    ) {
        //筛选热搜筛选标签点击埋点
        EventReporter.onEvent(
            context, statisticsType,
            appInfoResponse.name
        )

        // Passes the title, data id and filter string to the router along with the entry's jump
        // URL, so the next list can show the filtered hot-search results.
        Bundle().apply {
            putString("title", appInfoResponse.name)
            putInt("manage_dataid", appInfoResponse.dataId)
            putString("jump_common_list_filter", appInfoResponse.filter)
            JumpRouter.openJumpUrl(context, appInfoResponse.jumpUrl, this)
        }
    }

    /**
     * 应用热度值设置图标和字体颜色
     * */
    private fun applyHeatStyle(heat: Int) {
        // Three bands checked from the top: 90 and above, 70 to 89, and below 70. Example: 90
        // takes the first branch, 89 the second, 0 the third.
        when {
            heat >= 90 -> {
                temperatureDrawable = ContextCompat.getDrawable(context, R.drawable.icon_file_temperature)
                temperatureColor = ContextCompat.getColor(context, R.color.color_ff3b30)
            }
            heat >= 70 -> {
                temperatureDrawable = ContextCompat.getDrawable(context, R.drawable.icon_temperature_70_90)
                temperatureColor = ContextCompat.getColor(context, R.color.color_F67B29)
            }
            else -> {
                temperatureDrawable = ContextCompat.getDrawable(context, R.drawable.icon_temperature_0_70)
                temperatureColor = ContextCompat.getColor(context, R.color.color_FFC700)
            }
        }
        // Bounds are set to the drawable's minimum size; without bounds setCompoundDrawables would
        // draw nothing. A null drawable skips this and leaves the label without an icon.
        temperatureDrawable?.setBounds(
            0,
            0,
            temperatureDrawable?.minimumWidth ?: 0,
            temperatureDrawable?.minimumHeight ?: 0
        )
    }
}
