package com.torvenix.pellanix.usercenter.adapter

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.AchievementLevelSection

/**
 * 累充成就之路: the accumulated-recharge achievement tasks of the VIP centre, one row a level, with
 * its receive button (tv_receive) and the header's way to all achievements (tv_bottom).
 */
class BmAchievementWaySectionAdapter : BaseSectionQuickAdapter<AchievementLevelSection, BaseViewHolder>(
    R.layout.item_achievement_way_head,
    R.layout.item_achievement_way_level
) {

    override fun convertHeader(helper: BaseViewHolder, item: AchievementLevelSection) {
        helper.setText(R.id.tv_section_header, item.header)
    }

    override fun convert(holder: BaseViewHolder, item: AchievementLevelSection) {
        val bean = item.entity ?: return
        holder.setText(R.id.tv_way_title, bean.taskName ?: bean.levelName)
        holder.setText(R.id.tv_way_content, bean.condition)
        // taskStatus: 0 not open, 1 not done, 2 done (to receive), 3 received
        holder.setText(
            R.id.tv_receive, when (bean.taskStatus) {
                STATUS_RECEIVABLE -> "领取"
                3 -> "已领取"
                else -> "未完成"
            }
        )
        holder.getView<android.view.View>(R.id.tv_receive).isEnabled = bean.taskStatus == STATUS_RECEIVABLE
    }

    companion object {
        private const val STATUS_RECEIVABLE = 2

        @JvmStatic
        fun getStatusReceivable(): Int = STATUS_RECEIVABLE
    }
}
