/*
 * Binds a sectioned privileges list. Header items go through convertHeader and show only their
 * header text. Other items fill the monthly-achievement layout from their entity.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.AchievementPrivilegeSection

/**
 **
 *
 * @describe 我的权益(目前只有每月可领取成就)
 *
 **
 */
class BmAchievementPrivilegeSectionAdapter :
    BaseSectionQuickAdapter<AchievementPrivilegeSection, BaseViewHolder>(
        R.layout.item_achievement_privilege_section_head,
        R.layout.item_monthly_achievement
    ), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: AchievementPrivilegeSection) {
        val entity = item.entity
        // A section without an entity leaves the row as inflated or recycled. Otherwise the title
        // reads like name(1/3次) for completeTimes 1, taskTimes 3 and unit 次.
        entity?.also {
            holder.setText(
                R.id.tv_monthly_title,
                it.name + "(" + it.completeTimes + "/" + it.taskTimes + it.unit + ")"
            )
            /**
             * 如果它有介绍 不藏起
             */
            holder.setGone(R.id.iv_doubt, TextUtils.isEmpty(it.introduction))
            //内容
            holder.setText(R.id.tv_monthly_content, it.taskStr)
            //按钮,默认隐藏
            holder.setGone(R.id.tv_monthly_achievement_status, true)
            // The cumulative-claim label is hidden first so a recycled row never keeps an old
            // amount. It is then shown only when totalRecoverable is above 0.
            holder.setGone(R.id.tv_cumulative_claim, true)
            if (it.totalRecoverable > 0) {
                holder.setGone(R.id.tv_cumulative_claim, false)
                holder.setText(
                    R.id.tv_cumulative_claim,
                    "累计可领：" + it.totalRecoverable + "成就"
                )
            }
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: AchievementPrivilegeSection) {
        helper.setText(R.id.tv_section_header, item.header)
    }


}
