/*
 * Binds a home-feed item that shows a title row and a fixed set of share item views, one view per
 * app entry. convert first makes every section visible, then bindShareItems hides the share list
 * when there is nothing to show, binds the title and fills the child views in order. bindShareItem
 * sets each view's icon, name, size and download label, author and features, and adds a click that
 * reports the tap and opens the app's page. The title row's click opens a list page built from the
 * first title entry.
 */
package app.home.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmHomeShareItem
import java.text.DecimalFormat
import app.util.JumpRouter
import app.util.StatisticsUtils

class HomeShareTemplateProvider : BaseItemProvider<HomeMultipleTypeModel>() {
    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        // All three sections are made visible first so that a recycled view starts from a known
        // state. bindShareItems then hides the share list again if there are no entries.
        helper.setGone(R.id.share_parent_layout, false)
        helper.setGone(R.id.ll_home_template_title_container, false)
        helper.setGone(R.id.share_layout, false)
        bindShareItems(helper, model)
    }

    override val layoutId: Int
        get() = R.layout.bm_itemh_new_homepage

    override val itemViewType: Int
        get() = 800

    private fun bindShareItems(holder: BaseViewHolder, model: HomeMultipleTypeModel?) {

        val appInfoDataList: List<BmHomeAppInfoEntity>? = model?.homeAppInfoDatas
        // With a null or empty entry list the share list is hidden and the method returns, so the
        // title is not bound either.
        if (appInfoDataList?.size?:0 > 0) {
            holder.setGone(R.id.share_layout, false)

            model?.let {
                bindTitle(holder,it)
            }
        } else {
            holder.setGone(R.id.share_layout, true)
            return
        }

        val llShareContent = holder.getViewOrNull<LinearLayout>(R.id.share_layout)
        val size = model?.homeAppInfoDatas?.size?:0
        val shareChildCount = llShareContent?.childCount?:0

        // Entries are matched to the layout's existing children by index, and every child must be
        // a BmHomeShareItem for the cast to succeed. For example, 3 children with 2 entries show
        // two items and hide the third, while 5 entries with 3 children show only the first 3.
        for (i in 0 until shareChildCount) {
            val view = llShareContent?.getChildAt(i)
            val shareItem = view as BmHomeShareItem
            if (i < size) {
                shareItem.visibility = View.VISIBLE
                model?.homeAppInfoDatas?.get(i)?.let { appInfoData ->
                    bindShareItem(shareItem, appInfoData,model.statisticsType)
                }
            } else {
                shareItem.visibility = View.GONE
            }
        }
    }

    private fun bindTitle(holder: BaseViewHolder, model: HomeMultipleTypeModel) {
        val llTitleContainer = holder.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
        var title : String? = null
        // Only the first title entry is used. Without title data the container is made INVISIBLE
        // rather than GONE, so it keeps its space.
        if (model.title != null && model.title?.data != null  && model.title?.data?.size?:0 > 0) {
            llTitleContainer?.visibility = View.VISIBLE
            title = model.title?.data?.get(0)?.leftTitle
            if (!TextUtils.isEmpty(title)) {
                holder.setText(R.id.tv_home_template_title, title)
            } else {
                holder.setText(R.id.tv_home_template_title, "")
            }

            // The jump URL, data id and filter are read from the captured model only when the tap
            // happens. dataId is converted with toInt before it goes into the bundle.
            llTitleContainer?.setOnClickListener {
                val jumpUrl = model.title?.data?.get(0)?.jumpUrl
                val dataId = model.title?.data?.get(0)?.dataId
                val filter = model.title?.data?.get(0)?.filter
                // The tap is reported only when a title string was read, keyed by statisticsType
                // plus a fixed suffix.
                if (title != null) {
                    StatisticsUtils.report(context, "${model.statisticsType}-更多", title)
                }
                val bundle = Bundle()
                bundle.putString("title", title)
                dataId?.let { bundle.putInt("manage_dataid", it.toInt()) }
                bundle.putString("jump_common_list_filter", filter)
                JumpRouter.openJumpUrl(context, jumpUrl, bundle)
            }
        } else {
            llTitleContainer?.visibility = View.INVISIBLE
        }
    }

    fun bindShareItem(
        shareItem: BmHomeShareItem,
        appInfo: BmHomeAppInfoEntity,
        statisticsType: String?
    ) {
        // The icon, name and click handler are set only when the entry has an app. The click
        // reports the app name and opens the app's jump URL, passing the app id as a string.
        if (appInfo.app != null) {
            shareItem.setShareIcon(appInfo.app?.icon)
            shareItem.setShareName(appInfo.app?.name)

            shareItem.setOnClickListener {
                appInfo.app?.name?.let {
                    StatisticsUtils.report(context, "$statisticsType-进入应用详情", it)
                }
                val bundle = Bundle().apply {
                    putString("appId", appInfo.app?.id.toString())
                }
                JumpRouter.openJumpUrl(context,appInfo.app?.jumpUrl,bundle)
            }
        }

        // With no count or zero downloads, only the package size is shown with an empty download
        // label. Nothing is set at all when there is no package.
        if (appInfo.appCount == null || appInfo.appCount?.downloadNum == 0) {
            if (appInfo.androidPackage != null) {
                (shareItem.setSizeAndDownload(
                    appInfo.androidPackage?.sizeStr,
                    ""
                ))
            }
        } else {
            var download = ""
            download = if (appInfo.appCount != null) {
                appInfo.appCount?.downloadNum!!.toString()
            } else {
                "0"
            }

            // Counts of 10000 or more are divided by 10000 and formatted to one decimal with a
            // unit suffix, so 12345 becomes "1.2" plus that suffix. Smaller counts such as 9999
            // keep the plain number with a different suffix.
            download = if (appInfo.appCount?.downloadNum!! >= 10000) {
                DecimalFormat("0.0").format(appInfo.appCount?.downloadNum!! * 1.0 / 10000.0) + "万下载"
            } else {
                "$download" + "次下载"
            }
            var size: String? = ""
            if (appInfo.androidPackage != null) {
                size = appInfo.androidPackage?.sizeStr
            }
            shareItem.setSizeAndDownload(size, download)
        }

        // The nickname is shown when it is non-empty, otherwise the username.
        if (appInfo.userDetail != null) {
            shareItem.setUserIcon(appInfo.userDetail?.avatar)
            shareItem.setUserName(
                if (TextUtils.isEmpty(appInfo.userDetail?.nickname)) {
                    appInfo.userDetail?.username
                } else {
                    appInfo.userDetail?.nickname
                }
            )
        }

        // 应用特点
        if (appInfo.appDetail != null) {
            shareItem.setShareFeatures(appInfo.appDetail?.features)
        }
    }
}
