/*
 * Binds each AppInfoEntity into one row of a load-more list of game appointments. Each row shows
 * the name, icon, release time, appointment count and button state. It then shows one of two
 * sections: a keyword strip with a ranking bar and joined tags, or an introduction block with a
 * game-type label and HTML content. While binding, convert records each app's adapter position in
 * appPositions. A row click goes through openDetail, which reports a statistics event and then
 * opens either BmAppDetailActivity or the app's jump URL through JumpRouter.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.TagAppTop
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity

import java.util.concurrent.ConcurrentHashMap

import app.config.view.callback.DebouncedClickListener
import app.util.JumpRouter
import app.util.ImageLoader2
import app.util.StatisticsUtils
import app.download.task.AppChecks

class NewGameAppointmentAdapter : BaseQuickAdapter<AppInfoEntity?, BaseViewHolder>(R.layout.item_new_game_appointment),
    LoadMoreModule {
    /**
     * Used only as the prefix of the statistics event name that openDetail reports.
     */
    val category: String = "新游预约"

    // App id -> adapter position (including header rows)
    val appPositions: ConcurrentHashMap<Long, Int> = ConcurrentHashMap<Long, Int>()
    /**
     * Shows the ranking bar only when tagAppTop is non-empty, and hides the category chip when the
     * category name is empty. A null item leaves the views as they were. Only the keyword branch
     * of convert calls this; the other branch hides the bar itself.
     */
    private fun bindTagTop(helper: BaseViewHolder, item: AppInfoEntity?) {
        if (item != null) {
            if (AppChecks.EntityChecker.isNotEmpty(item.tagAppTop)) {
                helper.setGone(R.id.ll_item_app_tag_top, false)
                val categoryStr = if (item.category != null) item.category!!.name else null
                if (!TextUtils.isEmpty(categoryStr)) {
                    helper.setGone(R.id.tv_item_app_tag_top_category, false).setText(
                        R.id.tv_item_app_tag_top_category,
                        categoryStr
                    )
                } else {
                    helper.setGone(R.id.tv_item_app_tag_top_category, true)
                }
                helper.setText(
                    R.id.tv_item_app_tag_top_name,
                    (if (item.tagAppTop != null) item.tagAppTop!!.tagName else null).toString() + " No." + (if (item.tagAppTop != null) item.tagAppTop!!.order else null)
                )
            } else {
                helper.setGone(R.id.ll_item_app_tag_top, true)
            }
        }
    }

    /**
     * Called for every bound row, so each view is set again on each pass, overwriting whatever a
     * recycled holder showed before. A null item returns before anything is touched.
     */
    override fun convert(helper: BaseViewHolder, item: AppInfoEntity?) {
        if (item == null) {
            return
        }
        val position = data.indexOf(item)
        if (position < data.size) {
            val item1 = data[position]
            if (item1?.app != null) {
                val app = item1.app
                if (app != null) {
                    appPositions[app.id.toLong()] = position + headerLayoutCount
                }
            }
        }

        val ivItemAppIcon = helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_app_icon)
        ivItemAppIcon?.setTagImage(item.appCornerMarks)
        // Without an app, the name and icon are set to empty text. The suffix label is left as it
        // was.
        if (item.app != null) {
            helper.setText(R.id.tv_item_app_name, if (item.app != null) item.app!!.masterName else null)
                .setGone(R.id.tv_item_app_label, TextUtils.isEmpty(if (item.app != null) item.app!!.nameSuffix else null))
                .setText(R.id.tv_item_app_label, if (item.app != null) item.app!!.nameSuffix else null)
            ivItemAppIcon?.setIconImage(if (item.app != null) item.app!!.icon else null)
        } else {
            helper.setText(R.id.tv_item_app_name, "")
            ivItemAppIcon?.setIconImage("")
        }
        if (item.newAppSubscription != null) {
            val hotSubscription = item.hotSubscription
            // The release time is shown only when hotSubscription is 2. Any other value hides it.
            if (hotSubscription == 2) {
                val subscriptionDate = item.subscriptionDate
                // One fixed sentinel date string shows the fixed placeholder text instead of a
                // date.
                if ("2099-01-01" == subscriptionDate) {
                    helper.setText(R.id.tv_item_app_time, "敬请期待")
                } else if (!TextUtils.isEmpty(subscriptionDate)) {
                    // Keeps the last five characters, e.g. "abcdefghij" gives "fghij". Shorter
                    // non-empty strings are shown whole.
                    if (subscriptionDate != null && subscriptionDate.length >= 5) {
                        helper.setText(
                            R.id.tv_item_app_time,
                            subscriptionDate?.substring(subscriptionDate.length - 5)
                        )
                    } else {
                        helper.setText(R.id.tv_item_app_time, item.subscriptionDate)
                    }
                }
                // The time view is hidden when the date is empty so a recycled holder's text is
                // not shown.
                helper.setGone(R.id.tv_item_app_time, TextUtils.isEmpty(subscriptionDate))
            } else {
                helper.setGone(R.id.tv_item_app_time, true)
            }
            // A count above zero shows the count followed by the fixed suffix, and shows the left
            // tag view. Zero or less hides both.
            if ((if (item.newAppSubscription != null) item.newAppSubscription!!.subscriptionUsers else 0) > 0) {
                helper.setGone(R.id.tv_item_app_appointment_num, false)
                helper.setGone(R.id.tv_item_app_tags_left, false)
                helper.setText(
                    R.id.tv_item_app_appointment_num,
                    (if (item.newAppSubscription != null) item.newAppSubscription!!.subscriptionUsers else null).toString() + "人预约"
                )
            } else {
                helper.setGone(R.id.tv_item_app_appointment_num, true)
                // The left tag view is hidden here and in the no-subscription branch; the branch
                // above shows it again.
                helper.setGone(R.id.tv_item_app_tags_left, true)
            }
            // State 1 gives the button the grey background and its alternate text. Any other
            // state, like a row with no subscription, gets the gradient background and the default
            // text.
            if (item.newAppSubscription != null && item.newAppSubscription!!.state == 1) {
                helper.setText(R.id.tv_appointment, "已预约")
                    .setBackgroundResource(R.id.tv_appointment, R.drawable.bm_shape_bg_c4c4c4_r14)
            } else {
                helper.setText(R.id.tv_appointment, "预约")
                    .setBackgroundResource(
                        R.id.tv_appointment,
                        R.drawable.bm_gradient_ff7f2c_r14
                    )
            }
        } else {
            helper.setGone(R.id.tv_item_app_time, true)
            helper.setGone(R.id.tv_item_app_appointment_num, true)
            helper.setGone(R.id.tv_item_app_tags_left, true)
            helper.setText(R.id.tv_appointment, "预约")
                .setBackgroundResource(
                    R.id.tv_appointment,
                    R.drawable.bm_gradient_ff7f2c_r14
                )
        }

        // Non-empty keywords pick the keyword layout and hide the introduction container.
        // Otherwise the introduction is shown, and the keyword strip, ranking bar and joined tags
        // are hidden.
        if (AppChecks.EntityChecker.isNotEmpty(item.appKeywords)) {
            helper.setGone(R.id.ll_item_app_keywords, false)
            helper.setGone(R.id.ll_item_app_introduce_container, true)
            bindKeywords(
                helper.getViewOrNull<LinearLayout>(R.id.ll_item_app_keywords),
                item.appKeywords,
                item.tagAppTop
            )
            bindTagTop(helper, item)
            if (AppChecks.EntityChecker.isNotEmpty(item.tags)) {
                // Tag names are joined with " · ", e.g. names A, B, C give "A · B · C".
                val tagsStringBuilder = StringBuilder()
                if (item.tags != null) {
                    for (i in item.tags!!.indices) {
                        if (i != 0) {
                            tagsStringBuilder.append(" · ")
                        }
                        tagsStringBuilder.append(item.tags?.get(i)?.name)
                    }
                }
                helper.setGone(R.id.tv_item_app_tags, false)
                    .setText(R.id.tv_item_app_tags, tagsStringBuilder.toString())
            } else {
                helper.setGone(R.id.tv_item_app_tags, true)
            }
        } else {
            helper.setGone(R.id.ll_item_app_keywords, true)
            helper.setGone(R.id.ll_item_app_tag_top, true)
            helper.setGone(R.id.ll_item_app_introduce_container, false)
            helper.setGone(R.id.tv_item_app_tags, true)
            if (AppChecks.EntityChecker.isNotEmpty(item.tags)) {
                // Only the first tag's name is used, as the game-type label.
                helper.setGone(R.id.tv_item_app_game_type, false)
                    .setText(R.id.tv_item_app_game_type, item.tags?.get(0)?.name)
            } else {
                helper.setGone(R.id.tv_item_app_game_type, true)
            }

            // Non-empty HTML features take priority over the app summary. The user avatar is shown
            // only when features exist and userDetail is non-null. In every other case it is
            // hidden.
            if (item.appDetail != null && !TextUtils.isEmpty((if (item.appDetail != null) item.appDetail!!.features else null))) {
                if (item.userDetail != null) {
                    helper.setGone(R.id.civ_item_app_user_icon, false)
                    ImageLoader2.load(
                        context,
                        item.userDetail?.avatar,
                        helper.getViewOrNull<ImageView>(R.id.civ_item_app_user_icon)
                    )
                } else {
                    helper.setGone(R.id.civ_item_app_user_icon, true)
                }
                helper.setText(
                    R.id.tv_item_app_content,
                    android.text.Html.fromHtml(if (item.appDetail != null) item.appDetail!!.features else null)
                )
            } else {
                helper.setGone(R.id.civ_item_app_user_icon, true)
                if (item.app != null) {
                    helper.setText(
                        R.id.tv_item_app_content,
                        Html.fromHtml(if (item.app != null) item.app!!.summary else null)
                    )
                } else {
                    helper.setText(R.id.tv_item_app_content, "")
                }
            }
        }
        // Size text appears only when androidPackage reports a size above zero. Otherwise the size
        // view is hidden.
        if (item.androidPackage != null
            && (if (item.androidPackage != null) item.androidPackage!!.size else 0L) > 0
        ) {
            helper.setGone(R.id.tv_item_app_size, false)
                .setText(
                    R.id.tv_item_app_size,
                    (if (item.androidPackage != null) item.androidPackage!!.sizeStr else null).toString()
                )
        } else {
            helper.setGone(R.id.tv_item_app_size, true)
        }
        // Each bind sets a new debounced listener on the item view, replacing the one from the
        // holder's previous item. A click therefore opens the item bound last.
        helper.itemView.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View) {
                openDetail(item)
            }
        })
    }

    /**
     * Maps keyword i onto child i of the container's existing children and casts each child to
     * TextView. Children with no keyword, or whose word is empty, are hidden. Keywords beyond the
     * child count are not shown. E.g. four children, three keywords and a non-empty tagAppTop
     * leave only children 0 and 1 visible.
     */
    private fun bindKeywords(
        container: LinearLayout?,
        keywords: List<AppKeywordsEntity?>?,
        tagAppTop: TagAppTop?
    ) {
        val keywordsSize = keywords?.size ?: 0
        // With a null container nothing is changed.
        if (container == null) {
            return
        }
        val childViewCount = container.childCount
        for (i in 0 until childViewCount) {
            val tagView = container.getChildAt(i) as TextView
            if (i < keywordsSize) {
                tagView.visibility = View.VISIBLE
                val keywordsEntity = keywords!![i]
                if (!TextUtils.isEmpty(keywordsEntity?.word)) {
                    tagView.text = keywordsEntity?.word
                } else {
                    tagView.visibility = View.GONE
                }
            } else {
                tagView.visibility = View.GONE
            }
            // With a top tag shown, only the first two keywords stay visible
            if (AppChecks.EntityChecker.isNotEmpty(tagAppTop)) {
                if (i > 1) {
                    tagView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Reports the statistics event only when the app name is non-null. The event name is category
     * plus a fixed suffix.
     */
    private fun openDetail(item: AppInfoEntity) {
        val appName = item.app?.name
        if (appName != null) {
            StatisticsUtils.report(
                context,
                "${category}进应用详情",
                appName
            )
        }
        // An empty jump URL opens BmAppDetailActivity with the app id, as a string, in the "appId"
        // extra. Otherwise the same id goes into a Bundle passed with the URL to JumpRouter.
        if (TextUtils.isEmpty(if (item.app != null) item.app!!.jumpUrl else null)) {
            val intent = Intent(context, BmAppDetailActivity::class.java)
            intent.putExtra(
                "appId",
                (if (item.app != null) item.app!!.id else null).toString()
            )
            context.startActivity(intent)
        } else {
            val bundle = Bundle()
            bundle.putString(
                "appId",
                (if (item.app != null) item.app!!.id else null).toString()
            )
            JumpRouter.openJumpUrl(
                context,
                if (item.app != null) item.app!!.jumpUrl else null,
                bundle
            )
        }
    }
}
