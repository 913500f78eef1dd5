/*
 * Renders one home-list block: an optional clickable header, then one row per app in a vertical
 * stack. convert binds the header from the first title entry, then walks the container's children
 * and shows one child for each app while hiding the rest. Each app row gets an icon, a name, an
 * optional suffix and a tag line, then either keywords with a rank badge or an introduction text.
 * Click handlers sit in the companion object and take the provider so they can use its context for
 * event reporting and JumpRouter navigation. Visibility is set in both branches of each check, so
 * a recycled row does not keep an earlier item's state.
 */
package app.home.provider

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.download.task.AppChecks
import app.util.JumpRouter
import app.util.StatisticsUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeTitleInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity
import com.torvenix.pellanix.basecommons.bean.CategoryEntity
import com.torvenix.pellanix.basecommons.bean.TagAppTop
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

class CategoryVerticalProvider : BaseItemProvider<HomeMultipleTypeModel>() {
    override val layoutId: Int get() {
        return R.layout.bm_item_category_vertical_h5
    }

    override val itemViewType: Int get() {
        // The adapter sends models whose item type equals this value to this provider, so the
        // value has to match the type given to these models.
        return 324
    }

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        val categoryParent = helper.getViewOrNull<LinearLayout>(R.id.ll_container)
        val llTitleContainer = helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
        val tvTitle = helper.getViewOrNull<TextView>(R.id.tv_home_template_title)

        // item is a non-null type here, so the title is always bound.
        item?.let { bindTitle(llTitleContainer, tvTitle, it) }

        // When the app list is null, the app rows keep whatever visibility and content they had
        // from an earlier bind.
        if (item?.homeAppInfoDatas != null) {
            val appCount = item.homeAppInfoDatas?.size ?: 0
            categoryParent?.let {
                // the first child is not an app item, so item views start at index 1
                for (index in 1 until it.childCount) {
                    // Each child after the first is assumed to be a ViewGroup; any other view type
                    // throws here.
                    val itemView = it.getChildAt(index) as ViewGroup
                    // Example: 5 children (4 app slots) and 2 apps: indexes 1 and 2 show apps 0
                    // and 1, and indexes 3 and 4 are hidden. Apps beyond the number of slots are
                    // never shown.
                    if (index <= appCount) {
                        itemView.visibility = View.VISIBLE
                        bindItem(itemView, item, index - 1)
                    } else {
                        itemView.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun bindItem(itemView: ViewGroup, item: HomeMultipleTypeModel, position: Int) {
        // position is always below the list size because convert only binds when index <=
        // appCount.
        item.homeAppInfoDatas?.get(position)?.let { bindAppInfo(itemView, it) }
    }

    private fun bindAppInfo(itemView: ViewGroup, appListInfo: BmHomeAppInfoEntity) {
        val circleImageView = itemView.findViewById<BmRoundCardImageView>(R.id.img_parent_layout)
        val tvName = itemView.findViewById<TextView>(R.id.tv_app_name)
        val tvSuffixName = itemView.findViewById<TextView>(R.id.tv_app_label)
        val tvTags = itemView.findViewById<TextView>(R.id.tv_tags_show)
        val layoutKeywords = itemView.findViewById<LinearLayout>(R.id.ll_item_app_keywords)
        val layoutIntroduce = itemView.findViewById<LinearLayout>(R.id.introduce_layout)
        val tvPlay: TextView = itemView.findViewById(R.id.tv_item_play)
        val llRankTag = itemView.findViewById<LinearLayout>(R.id.ll_item_app_tag_top)
        val tvRankTagCategory = itemView.findViewById<TextView>(R.id.tv_item_app_tag_top_category)
        val tvRankTagName = itemView.findViewById<TextView>(R.id.tv_item_app_tag_top_name)

        //插入数据
        appListInfo.app?.let { app ->
            circleImageView.setIconImage(app.icon)
            //app masterName
            tvName.text = app.masterName
            //app nameSuffix
            tvSuffixName.visibility = if (TextUtils.isEmpty(app.nameSuffix)) View.GONE else View.VISIBLE
            tvSuffixName.text = app.nameSuffix


            // The provider itself is passed so the static handler can reach its context.
            itemView.setOnClickListener {
                onAppClick(appListInfo, this, it)
            }

            // The package is captured when the row is bound, so a later play click uses this row's
            // package.
            val appPackage = appListInfo.appPackageH5
            tvPlay.setOnClickListener {
                onPlayClick(appPackage, appListInfo, this, it)
            }
        }

        // 角标
        circleImageView.setTagImage(appListInfo.appCornerMarks)

        //tags
        bindTags(appListInfo.tags, tvTags, appListInfo.androidPackage?.sizeStr ?: "")

        // Runs even when app is null, so the corner mark, tags and keywords still reflect this
        // entry.
        bindKeywordsAndTags(appListInfo, layoutKeywords, layoutIntroduce, llRankTag, tvRankTagCategory, tvRankTagName)
    }

    private fun bindKeywordsAndTags(
        appListInfo: BmHomeAppInfoEntity,
        layoutKeywords: LinearLayout,
        layoutIntroduce: LinearLayout,
        llRankTag: LinearLayout,
        tvRankTagCategory: TextView?,
        tvRankTagName: TextView?
    ) {
        val appKeywordsEntities: List<AppKeywordsEntity>? = appListInfo.appKeywords
        val tagTop = appListInfo.appInfo?.tagAppTop

        // Either the keyword row plus rank badge or the introduction block is shown, never both.
        if (appKeywordsEntities.isNullOrEmpty()) {
            layoutKeywords.visibility = View.GONE
            llRankTag.visibility = View.GONE
            layoutIntroduce.visibility = View.VISIBLE
            val desc = appListInfo.app?.summary ?: ""
            // Uses the first tag's name, or empty when there are no tags. A null name stays null,
            // which bindIntroduce treats as empty and hides.
            val tag = if ((appListInfo.tags?.size ?: 0) > 0) appListInfo.tags?.get(0)?.name else ""
            bindIntroduce(tag, desc, layoutIntroduce)
        } else {
            layoutKeywords.visibility = View.VISIBLE
            layoutIntroduce.visibility = View.GONE
            bindKeywords(appKeywordsEntities, layoutKeywords, tagTop)
            bindRankTag(tagTop, llRankTag, appListInfo.appInfo?.category, tvRankTagCategory, tvRankTagName)
        }
    }

    private fun bindKeywords(appKeywords: List<AppKeywordsEntity>?, layoutKeywords: LinearLayout, tagTop: TagAppTop?) {
        appKeywords?.let {
            if (appKeywords.isEmpty()) {
                return
            }
            val keywordsCount = appKeywords.count()
            val tvKeywordsCount = layoutKeywords.childCount
            // Example: 4 keyword views, 3 keywords and a rank tag: indexes 0 and 1 show, index 2
            // is hidden by the rank rule, and index 3 is hidden because it has no keyword. Without
            // a rank tag, indexes 0 to 2 show.
            for (index in 0 until tvKeywordsCount) {
                // Every child of the keyword layout has to be a TextView, or this cast throws.
                val appKeyword = layoutKeywords.getChildAt(index) as TextView
                if (index < keywordsCount) {
                    appKeyword.visibility = View.VISIBLE
                    val keyword: String? = it[index].word
                    if (!TextUtils.isEmpty(keyword)) {
                        appKeyword.text = keyword
                    } else {
                        // A blank keyword hides its own slot, so the remaining keywords keep their
                        // positions but leave a gap.
                        appKeyword.visibility = View.GONE
                    }
                } else {
                    appKeyword.visibility = View.GONE
                }

                // With a rank badge present, at most the first two keyword slots stay visible,
                // which leaves room for the badge.
                if (AppChecks.isNotEmpty(tagTop) && index > 1) {
                    appKeyword.visibility = View.GONE
                }
            }
        }
    }

    private fun bindRankTag(tagTop: TagAppTop?, llRankTag: LinearLayout, category: CategoryEntity?
                            , tvRankTagCategory: TextView?, tvRankTagName: TextView?) {
        if (AppChecks.isNotEmpty(tagTop)) {
            llRankTag.visibility = View.VISIBLE

            val categoryName = category?.name
            if (!TextUtils.isEmpty(categoryName)) {
                tvRankTagCategory?.visibility = View.VISIBLE
                tvRankTagCategory?.text = categoryName
            } else {
                tvRankTagCategory?.visibility = View.GONE
            }

            //排名
            val rankNumber = tagTop?.tagName + " No." + tagTop?.order
            tvRankTagName?.text = rankNumber
        } else {
            llRankTag.visibility = View.GONE
        }
    }

    private fun bindIntroduce(tag: String?, desc: String?, layoutIntroduce: LinearLayout) {
        val tvIntroduce = layoutIntroduce.findViewById<TextView>(R.id.id_tv_item_app_content)
        val tvTag = layoutIntroduce.findViewById<TextView>(R.id.id_tv_item_game_type)
        if (!TextUtils.isEmpty(desc)) {
            tvIntroduce.visibility = View.VISIBLE
            // The summary is parsed as HTML, so markup in it is rendered rather than shown
            // literally.
            tvIntroduce.text = Html.fromHtml(desc)
        } else {
            tvIntroduce.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(tag)) {
            tvTag.visibility = View.VISIBLE
            tvTag.text = tag
        } else {
            tvTag.visibility = View.GONE
        }
    }

    private fun bindTitle(llTitleContainer: LinearLayout?, tvTitle: TextView?, item: HomeMultipleTypeModel) {
        var titleDatas: List<BmHomeTitleInfoEntity.DataBean?>? = null
        if (item.title != null) {
            titleDatas = item.title?.data
        }
        if (titleDatas.isNullOrEmpty()) {
            llTitleContainer?.visibility = View.GONE
        } else {
            llTitleContainer?.visibility = View.VISIBLE
            // The !! cannot fail because the branch runs only for a non-empty list. A null first
            // entry gives a null title, and the header text becomes empty.
            val title = titleDatas!![0]?.leftTitle
            if (!TextUtils.isEmpty(title)) {
                tvTitle?.text = title
            } else {
                tvTitle?.text = ""
            }

            // The click passes the resolved title, which can be null. In that case no event is
            // reported, but navigation still happens.
            llTitleContainer?.setOnClickListener {
                onTitleClick(item, title, this, it)
            }
        }
    }

    private fun bindTags(tags: List<TagsEntity>?, tvTags: TextView, defaultTag: String?) {
        val text = StringBuilder()
        if (!tags.isNullOrEmpty()) {
            val tagsCount = tags.size
            // only the first two tags are shown
            for (index in 0 until tagsCount) {
                // Example: tags A, B and C give "A · B" followed by two spaces. Null or empty tags
                // give an empty string, so the view is cleared.
                when (index) {
                    0 -> {
                        text.append(tags[index].name)
                    }
                    1 -> {
                        text.append(" · ")
                        text.append(tags[index].name)
                    }
                }
            }

            text.append("  ")
        }
        tvTags.text = text.toString()
    }

    companion object {
        fun onAppClick(appListInfo: BmHomeAppInfoEntity, provider: CategoryVerticalProvider, view: View) {
            // Reporting depends on the app name, but navigation runs either way, with whatever id
            // and jump URL are present.
            appListInfo.app?.name?.let {
                StatisticsUtils.reportEvent(provider.context, "H5首页-" + "进入应用详情", it)
            }
            val bundle = Bundle()
            bundle.putString("appId", appListInfo.app?.id.toString())
            bundle.putString("h5_game_page", "h5_game_page")
            JumpRouter.openJumpUrl(provider.context, appListInfo.app?.jumpUrl, bundle)
        }

        fun onPlayClick(appPackage: AppPackageHEntity?, appListInfo: BmHomeAppInfoEntity, provider: CategoryVerticalProvider, view: View) {
            // The web view opens only when a package is present, it has a non-empty play URL, and
            // the app id converts to a Long. Otherwise the click does nothing.
            if (!AppChecks.isEmpty(appPackage)) {
                if (!TextUtils.isEmpty(appPackage?.playSwitchDownloadUrl)) {
                    appListInfo.app?.id?.toLong()?.let {
                        JumpRouter.openWebViewWithEvent(provider.context, appPackage?.playSwitchDownloadUrl, it)
                    }
                }
            }
        }

        fun onTitleClick(data: HomeMultipleTypeModel, title: String?, provider: CategoryVerticalProvider, view: View) {
            // Only reached through the listener set in bindTitle, which requires a non-empty title
            // list, so index 0 exists when the listener is attached.
            val jumpUrl = data.title?.data?.get(0)?.jumpUrl
            val dataId = data.title?.data?.get(0)?.dataId
            val filter = data.title?.data?.get(0)?.filter
            title?.let {
                StatisticsUtils.reportEvent(provider.context, data.statisticsType + "-" + "更多", it)
            }
            val bundle = Bundle()
            bundle.putString("title", title)
            // The data id is added only when present, converted to an Int. The title and filter
            // are added even when null.
            dataId?.let { bundle.putInt("manage_dataid", dataId.toInt()) }
            bundle.putString("jump_common_list_filter", filter)
            JumpRouter.openJumpUrl(provider.context, jumpUrl, bundle)
        }
    }
}
