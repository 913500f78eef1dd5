/*
 * Binds one home-feed row for a single app. convert hides the row when the model has no app info.
 * bindContent then fills the name, suffix label, icon, corner marks and a tag/size line, and wires
 * row and play-button taps to the companion handlers. Below the tag line the row shows either a
 * keyword strip with an optional ranking badge or, when the app has no keywords, an introduction
 * built from the first tag name and the HTML summary.
 */
package app.home.provider

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.download.task.AppChecks
import app.util.JumpRouter
import app.util.StatisticsUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity
import com.torvenix.pellanix.basecommons.bean.TagAppTop
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

class AppInfoItemProvider : BaseItemProvider<HomeMultipleTypeModel>() {
    companion object {
        /**
         * Opens the play page only when the package is present per AppChecks, its
         * playSwitchDownloadUrl is non-empty and the model has an app, passing the app id widened
         * to Long; otherwise the tap does nothing.
         */
        fun onPlayClick(
            pack: AppPackageHEntity?,
            model: AppInfoEntity,
            provider: AppInfoItemProvider,
            v: View
        ) {
            if (!AppChecks.isEmpty(pack) && !TextUtils.isEmpty(pack?.playSwitchDownloadUrl)) {
                model.app?.let { app ->
                    JumpRouter.openWebViewWithEvent(provider.context, pack?.playSwitchDownloadUrl, app.id.toLong())
                }
            }
        }

        /**
         * The detail event is reported only when both app and name are non-null, but routing to
         * jumpUrl always happens; with a null app, Kotlin's toString turns the id into the text
         * "null" and the URL passed is null.
         */
        fun onContentClick(entity: AppInfoEntity, provider: AppInfoItemProvider, v: View) {
            entity.app?.run {
                name?.let {
                    StatisticsUtils.eventReporter.report(provider.context, "H5首页-进入应用详情", it)
                }
            }
            val bundle = Bundle()
            bundle.putString("appId", entity.app?.id.toString())
            bundle.putString("h5_game_page", "h5_game_page")
            JumpRouter.openJumpUrl(provider.context, entity.app?.jumpUrl, bundle)
        }
    }



    override val itemViewType: Int get() {
        return 1700
    }

    override val layoutId: Int get() {
        return R.layout.bm_item_h5_homepage_app_info
    }

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        val appInfoEntity = model?.appInfoData
        // INVISIBLE rather than GONE keeps the row's measured space, so an empty slot does not
        // collapse the list.
        helper.itemView.visibility = if (appInfoEntity == null) View.INVISIBLE else View.VISIBLE
        bindContent(helper, appInfoEntity)
    }

    private fun bindContent(helper: BaseViewHolder, data: AppInfoEntity?) {
        // A null entity binds nothing; convert hides the row, so the previous binding is not shown.
        data?.run {
            val img: BmRoundCardImageView? = helper.getViewOrNull(R.id.img_parent_layout)
            val tvTagsShow: TextView? = helper.getViewOrNull(R.id.tv_tags_show)

            val llItemAppKeywords: LinearLayout? = helper.getViewOrNull(R.id.ll_item_app_keywords)
            val introduceLayout: LinearLayout? = helper.getViewOrNull(R.id.introduce_layout)
            val tvContentPlay: TextView? = helper.getViewOrNull(R.id.tv_item_play)
            // Reset listeners, name and label before reading app: when app is null the block below
            // is skipped, and without this a recycled holder would still show and open the
            // previously bound app.
            helper.itemView.setOnClickListener(null)
            tvContentPlay?.setOnClickListener(null)
            helper.setText(R.id.tv_app_name, "")
            helper.setGone(R.id.tv_app_label, true)
            app?.run {
                helper.setText(R.id.tv_app_name, masterName)

                helper.setGone(R.id.tv_app_label, TextUtils.isEmpty(nameSuffix))
                helper.setText(R.id.tv_app_label, nameSuffix)
                img?.run {
                    this.setIconImage(icon)
                }
                helper.itemView.setOnClickListener { onContentClick(data, this@AppInfoItemProvider, it) }
                // appPackageH5 is read once here, so the play listener uses the package present at
                // bind time, while onContentClick reads entity.app only when tapped.
                val appPackage = appPackageH5
                tvContentPlay?.setOnClickListener { onPlayClick(appPackage, data, this@AppInfoItemProvider, it) }
            }
            // Corner marks come from the entity itself, so they are applied even when app is null.
            img?.run {
                this.setTagImage(appCornerMarks)
            }
            val sizeStr = androidPackage?.sizeStr ?: ""
            tvTagsShow?.run {
                bindTags(tags, this, sizeStr)
            }
            bindKeywordsOrSummary(helper, data, llItemAppKeywords, introduceLayout)
        }

    }

    /**
     * Exactly one lower area is shown: non-empty keywords show the strip and the ranking badge and
     * hide the introduction; otherwise the strip and badge are hidden and the introduction is
     * shown.
     */
    private fun bindKeywordsOrSummary(
        helper: BaseViewHolder,
        data: AppInfoEntity,
        llItemAppKeywords: LinearLayout?,
        introduceLayout: LinearLayout?
    ) {
        val appKeywords = data.appKeywords
        when {
            !appKeywords.isNullOrEmpty() -> {
                llItemAppKeywords?.visibility = View.VISIBLE
                introduceLayout?.visibility = View.GONE
                bindKeywords(appKeywords,llItemAppKeywords,data.tagAppTop)
                bindTagTop(helper, data)
            }
            else -> {
                llItemAppKeywords?.visibility = View.GONE
                helper.setGone(R.id.ll_item_app_tag_top, true)
                introduceLayout?.visibility = View.VISIBLE
                val content = data.app?.summary ?: ""
                // Elvis binds tighter than >, so this reads (size ?: 0) > 0; null or empty tags,
                // or a null first name, give an empty category, which bindSummary hides.
                val category = (if (data.tags?.size ?: 0 > 0) data.tags?.get(0)?.name else "") ?: ""
                bindSummary(category,content,introduceLayout)
            }
        }
    }

    /**
     * Appends at most two tag names, then two spaces and the size: tags [Action, RPG, Casual] with
     * size 45MB give "Action · RPG  45MB", and a null or empty list gives just "45MB".
     */
    private fun bindTags(tagsList: List<TagsEntity?>?, tvTagsShow: TextView?, sizeStr: String) {
        val builder = StringBuilder()
        tagsList?.run {
            if (size > 0) {
                for (i in indices) {
                    when (i) {
                        0 -> {
                            builder.append(tagsList[i]!!.name)
                        }
                        1 -> {
                            builder.append(" · ").append(tagsList[i]!!.name)
                        }
                    }
                }
                builder.append("  ")
            }
        }
        builder.append(sizeStr)
        tvTagsShow?.text = builder.toString()
    }

    /**
     * Fills the strip's existing TextView children in order; no views are created, so keywords
     * beyond the child count are dropped, and an empty word hides its child. With four children
     * and three keywords, children 0 to 2 show and child 3 is hidden.
     */
    private fun bindKeywords(keywordsList: List<AppKeywordsEntity>?, llItemAppKeywords: LinearLayout?, tagAppTop: TagAppTop?) {
        if (keywordsList.isNullOrEmpty()) {
            return
        }
        val keywordsSize = keywordsList.size
        for (i in 0 until (llItemAppKeywords?.childCount ?: 0)) {
            val childViewTv = llItemAppKeywords?.getChildAt(i) as TextView
            if (i < keywordsSize) {
                childViewTv.visibility = View.VISIBLE
                val word = keywordsList[i].word
                if (!TextUtils.isEmpty(word)) {
                    childViewTv.text = word
                } else {
                    childViewTv.visibility = View.GONE
                }
            } else {
                childViewTv.visibility = View.GONE
            }
            // Runs after the keyword check, so a non-empty tagAppTop hides every child from index
            // 2 up, capping visible keywords at two.
            if (AppChecks.isNotEmpty(tagAppTop) && i > 1) {
                childViewTv.visibility = View.GONE
            }
        }

    }

    /**
     * Each view is hidden when its string is null or empty; the summary goes through
     * Html.fromHtml, so markup in it renders as styled text.
     */
    private fun bindSummary(tag:String?,content:String?,introduceLayout: LinearLayout?) {
        val tvContent = introduceLayout?.findViewById<TextView>(R.id.id_tv_item_app_content)
        val tvTag = introduceLayout?.findViewById<TextView>(R.id.id_tv_item_game_type)
        if (!TextUtils.isEmpty(content)) {
            tvContent?.visibility = View.VISIBLE
            tvContent?.text = Html.fromHtml(content)
        } else {
            tvContent?.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(tag)) {
            tvTag?.visibility = View.VISIBLE
            tvTag?.text = tag
        } else {
            tvTag?.visibility = View.GONE
        }

        }

    private fun bindTagTop(helper: BaseViewHolder, data: AppInfoEntity?) {
        if (data == null) return
        if (AppChecks.isNotEmpty(data.tagAppTop)) {
            helper.setGone(R.id.ll_item_app_tag_top, false)
            val categoryName = data.category?.name
            if (!TextUtils.isEmpty(categoryName)) {
                helper.setGone(R.id.tv_item_app_tag_top_category, false)
                helper.setText(R.id.tv_item_app_tag_top_category, categoryName)
            } else {
                helper.setGone(R.id.tv_item_app_tag_top_category, true)
            }
            // Joins tagName, " No." and order, e.g. Hot and 3 give "Hot No.3"; the category text
            // is shown only when it is non-empty.
            helper.setText(R.id.tv_item_app_tag_top_name, data.tagAppTop?.tagName + " No." + data.tagAppTop?.order)
        } else {
            helper.setGone(R.id.ll_item_app_tag_top, true)
        }
    }
}
