/*
 * Binds each AppInfoEntity to an item_new_tour_launch row and opens the app's detail screen when
 * the row is tapped. convert fills the shared parts first: name, icon, corner marks and the
 * launch-status badge. It then picks one of two layouts. A row with keywords shows the keywords,
 * the ranking tag and the joined tag names. A row without them shows the download count, the first
 * tag and an HTML summary. Last come the size and a debounced click listener that routes through
 * openAppDetail. Rows are recycled, so each branch sets the visibility of every view it controls,
 * both to show and to hide.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.TagAppTop
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity

import java.text.DecimalFormat

import app.config.view.callback.DebouncedClickListener
import app.util.JumpRouter
import app.util.StatisticsUtils
import app.download.task.AppChecks
import app.download.util.CommonUtils

class NewTourLaunchAdapter(data: MutableList<AppInfoEntity>?, tdTitle: String) : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_new_tour_launch, data), LoadMoreModule {

    /**
     * This is read when a row is clicked, not when it is bound, so changing it later also changes
     * the event name reported from rows already on screen.
     */
    var tdTitle: String = tdTitle

    /**
     * 绑定头部标签数据
     */
    private fun bindTagTop(holder: BaseViewHolder, entity: AppInfoEntity?) {
        // A null entity leaves the tag row untouched, so it keeps whatever visibility the recycled
        // view last had.
        entity?.let {
            if (AppChecks.EntityChecker.isNotEmpty(it.tagAppTop)) { // 头部标签可用
                // 设置头部标签为显示状态
                holder.setGone(R.id.ll_item_app_tag_top, false)
                // The category text is shown only when the category name is non-empty; otherwise
                // that view is hidden inside the still-visible tag row.
                val category = it.category?.name // 游戏类型 如休闲，动作等
                if (!TextUtils.isEmpty(category)) {
                    holder.setGone(R.id.tv_item_app_tag_top_category, false)
                    holder.setText(R.id.tv_item_app_tag_top_category, category)
                } else {
                    holder.setGone(R.id.tv_item_app_tag_top_category, true)
                }

                // The label is the tag name, " No." and the order, so a tag named "Hot" with order
                // 3 reads "Hot No.3".
                holder.setText(R.id.tv_item_app_tag_top_name, it.tagAppTop?.tagName + " No." + it.tagAppTop?.order) // 设置标签及排行名称
            } else {
                // 隐藏头部标签
                holder.setGone(R.id.ll_item_app_tag_top, true)
            }
        }
    }

    /**
     * 跳转应用详情页
     */
    private fun openAppDetail(entity: AppInfoEntity) {
        // 上报进入应用详情事件
        entity.app?.name?.let {
            // The event name is tdTitle followed by a fixed suffix, with the app name as the
            // value; no event is reported when the app name is null.
            StatisticsUtils.eventReporter.reportEvent(context, "${tdTitle}进应用详情", it)
        }

        // An empty or null jumpUrl starts BmAppDetailActivity directly; otherwise JumpRouter
        // handles the URL. Both paths pass the same "appId" string.
        if (TextUtils.isEmpty(entity.app?.jumpUrl)) {
            val intent = Intent(context, BmAppDetailActivity::class.java)
            intent.putExtra("appId", entity.app?.id.toString())
            context.startActivity(intent)
        } else {
            val bundle = Bundle()
            bundle.putString("appId", entity.app?.id.toString())
            JumpRouter.openJumpUrl(context, entity.app?.jumpUrl, bundle)
        }
    }

    /**
     * Runs for every bind, including recycled views, so each field is reset even when the entity
     * lacks it.
     */
    override fun convert(holder: BaseViewHolder, d: AppInfoEntity) {
        // 设置标签
        holder.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_app_icon)?.setTagImage(d.appCornerMarks)

        // With no app, the name and icon are cleared and the suffix label is hidden, so the
        // previous item's values cannot show through.
        if (d.app != null) {
            holder.setText(R.id.tv_item_app_name, d.app?.masterName) // 游戏名字
            // 设置应用icon logo
            holder.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_app_icon)?.setIconImage(d.app?.icon)
            holder.setGone(R.id.tv_item_app_label, TextUtils.isEmpty(d.app?.nameSuffix)) // 游戏名字后面的修饰标签显示隐藏
            holder.setText(R.id.tv_item_app_label, d.app?.nameSuffix) // 游戏名字后面的修饰标签
        } else {
            // 设置空
            holder.setText(R.id.tv_item_app_name, "")
            holder.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_app_icon)?.setIconImage("")
            holder.setGone(R.id.tv_item_app_label, true)
        }
        // The starting-info row is made visible before the switch because the else branch hides
        // it; without this reset, a recycled row that was hidden once would stay hidden for later
        // beta or subscription items.
        holder.setVisible(R.id.linear_starting_info, true)

        // MARK: - 游戏开服信息
        val status = holder.getViewOrNull<TextView>(R.id.tv_new_game_status)
        val time = holder.getViewOrNull<TextView>(R.id.tv_new_game_time)
        // The time text is set for every item, even when the branch below then hides the whole
        // info row.
        time?.text = d.showTime
        // The "kaifu" and "subscription_game" types share one badge style, while "subscription"
        // and "beta" each have their own. The status text always comes from functionTypeStr. Any
        // other value, null included, hides the row.
        when (d.functionType) {
            //app 类型 beta = 内测 // subscription = 预约游戏 // kaifu = 开服活动
            "kaifu", "subscription_game" -> {
                status?.text = d.functionTypeStr// 状态名称
                status?.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_state_appointment_shape_bg_color)
                time?.setTextColor(ContextCompat.getColor(context, R.color.color_FF6831))
                time?.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_time_appointment_shape_bg_color)
            }
            "subscription" -> {
                status?.text = d.functionTypeStr// 状态名称
                status?.background = ContextCompat.getDrawable(context, R.drawable.game_starting_bg)
                time?.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                time?.background = ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_b2c9df_r2)
            }
            "beta" -> {
                status?.text = d.functionTypeStr// 状态名称
                status?.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_state_internal_testing_shape_bg_color)
                time?.setTextColor(ContextCompat.getColor(context, R.color.color_AB65FE))
                time?.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_time_internal_testing_shape_bg_color)
            }
            else -> {
                // 游戏开服信息 默认隐藏开服信息
                holder.setGone(R.id.linear_starting_info, true)
            }
        }

        // MARK: - 游戏排行榜特殊处理显示不同视图
        if (AppChecks.EntityChecker.isNotEmpty(d.appKeywords)) { // 如果关键字不为空，显示关键字
            // 显示关键字
            holder.setGone(R.id.ll_item_app_keywords,false)
            // 关键字下显示介绍样式隐藏
            holder.setGone(R.id.ll_item_app_introduce_container,true)
            // 显示底部游戏标签
            holder.setGone(R.id.tv_item_app_tags_or_downloads,false)
            // 绑定关键字数据
            bindKeywords(holder.getViewOrNull<LinearLayoutCompat>(R.id.ll_item_app_keywords),d.appKeywords,d.tagAppTop)
            //绑定头部标签
            bindTagTop(holder,d)
            // The tag names are joined with " · ", so tags A, B and C give "A · B · C"; no tags
            // gives an empty text.
            if (AppChecks.EntityChecker.isNotEmpty(d.tags)) {
                val sb = java.lang.StringBuilder()
                d.tags?.let {
                    for ((tagIndex, _) in it.withIndex()) {
                        if (tagIndex == 0) {
                            sb.append(it[0]?.name)
                        } else {
                            sb.append(" · ").append(it[tagIndex]?.name)
                        }
                    }
                }
                holder.setText(R.id.tv_item_app_tags_or_downloads, sb.toString()) // 游戏大类标签
            } else {
                holder.setText(R.id.tv_item_app_tags_or_downloads, "") // 游戏大类标签
            }
        } else {
            // 关键字如果为空，显示下载数及游戏大类标签，隐藏关键字标签
            holder.setGone(R.id.ll_item_app_keywords,true)
            // 隐藏头部标签
            holder.setGone(R.id.ll_item_app_tag_top,true)

            // 显示介绍样式
            holder.setGone(R.id.ll_item_app_introduce_container,false)
            // 当前下载数
            if (d.appCount != null && d.appCount?.downloadNum != 0) {
                holder.setGone(R.id.tv_item_app_tags_or_downloads,false)
                val downloads: Int = d.appCount?.downloadNum ?: 0
                // Counts of 10000 or more are shown in units of 10000 with one decimal, so 12345
                // gives "1.2" followed by the 万 suffix. Smaller counts print as is, so 9999 gives
                // "9999次下载". A null or zero count hides this view.
                if (downloads >= 10000) {
                    holder.setText(R.id.tv_item_app_tags_or_downloads,
                        DecimalFormat("0.0").format(downloads * 1.0 / 10000) + "万下载")
                } else {
                    holder.setText(R.id.tv_item_app_tags_or_downloads, downloads.toString() + "次下载") // 游戏下载数
                }
            } else {
                holder.setGone(R.id.tv_item_app_tags_or_downloads, true)
            }
            // 设置游戏类型
            if (AppChecks.EntityChecker.isNotEmpty(d.tags)) {
                // Intro mode shows only the first tag, unlike the joined list used in keyword
                // mode.
                holder.setGone(R.id.tv_item_app_game_type,false)
                holder.setText(R.id.tv_item_app_game_type, d.tags?.get(0)?.name)
            } else {
                holder.setGone(R.id.tv_item_app_game_type,true)
            }

            // 当游戏用户不为空，显示用户头像
            if (d.userDetail != null) {
                // When userDetail is present, the content comes from appDetail.features converted
                // from HTML. It is empty when the features text is empty or appDetail is null.
                holder.setGone(R.id.civ_item_app_user_icon,false)
                d.appDetail?.let {
                    holder.setText(R.id.tv_item_app_content,
                        if (TextUtils.isEmpty(it.features)) "" else CommonUtils.htmlToSpanned(it.features))
                }?:kotlin.run {
                    holder.setText(R.id.tv_item_app_content,"")
                }
            } else {
                // Without userDetail, the content is the app summary converted from HTML, or empty
                // when app is null.
                holder.setGone(R.id.civ_item_app_user_icon,true)
                d.app?.let {
                    holder.setText(R.id.tv_item_app_content,
                        CommonUtils.htmlToSpanned(it.summary))
                }?:kotlin.run {
                    holder.setText(R.id.tv_item_app_content,"")
                }
            }
        }

        // MARK: - 应用大小
        if (d.androidPackage != null) {
            // Size is shown only when androidPackage exists; its text is sizeStr as given, with no
            // formatting here.
            holder.setGone(R.id.tv_item_app_size,false)
            holder.setText(R.id.tv_item_app_size, d.androidPackage?.sizeStr) // 应用大小
        } else {
            holder.setGone(R.id.tv_item_app_size,true)
        }



        // The listener is replaced on every bind and captures this bind's d, so a recycled row
        // always opens the item it currently shows.
        holder.itemView.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View) {
                openAppDetail(d)
            }
        })

    }

    /**
     * 绑定关键字数据
     */
    private fun bindKeywords(compat: LinearLayoutCompat?, list: List<AppKeywordsEntity?>?, top: TagAppTop?) {
        // A null list counts as zero keywords, so every child view ends up hidden.
        val keywordsSize = list?.size ?: 0

        compat?.let {
            // Each child of the container must be a TextView, because the cast below is unchecked.
            // The number of children, not the list size, sets how many slots are handled.
            val keywordViews = 0 until it.childCount

            for (index in keywordViews){
                val tv = it.getChildAt(index) as TextView
                // Child n shows keyword n. An empty word hides its slot, and slots past the end of
                // the list are hidden.
                if (index < keywordsSize) {// 判断关键字长度显示
                    tv.visibility = View.VISIBLE
                    val keyWords = list?.get(index)?.word
                    if (!TextUtils.isEmpty(keyWords)) {
                        tv.text = keyWords
                    } else {
                        tv.visibility = View.GONE
                    }

                } else { // 超出关键字数量的隐藏
                    tv.visibility = View.GONE
                }
                // 有排行标签时最多显示两个关键字
                if (AppChecks.EntityChecker.isNotEmpty(top) && index > 1) {
                    // With a ranking tag present, every slot from the third on is hidden. So 4
                    // children and 3 keywords leave only children 0 and 1 visible.
                    tv.visibility = View.GONE
                }
            }
        }
    }

}
