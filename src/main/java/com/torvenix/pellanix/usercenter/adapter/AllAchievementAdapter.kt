/*
 * Binds the all-achievements list as a vertical sequence of steps, each with a level icon, a task
 * name, a description and a reward. Rows are bound through data binding on the holder's item view.
 * The connector lines above and below each row are toggled by position, so no line appears before
 * the first row or after the last. getLevelIcon in the companion maps a level number to its badge
 * drawable and can be called without an adapter instance.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.AchievementWayBean
import com.torvenix.pellanix.usercenter.databinding.ItemAchievementWayBinding

/**
 **
 *
 * @describe 所有成就
 *
 **
 */
class AllAchievementAdapter(data: MutableList<AchievementWayBean>?) : BaseQuickAdapter<AchievementWayBean, BaseViewHolder>(R.layout.item_achievement_way, data), LoadMoreModule {

    companion object {
        /**
         * 提取成就等级对应的图标资源ID
         *
         * @param level 成就等级（1表示1级，2表示2级，...，其余为23级）
         * @return 对应的图标资源ID
         */
        fun getLevelIcon(level: Int?): Int {
            // Only levels 1 to 22 have their own icon. Null, 0, negatives and anything above 22
            // all fall to the level-23 drawable.
            return when (level) {
                1 -> R.drawable.icon_achievement_level1
                2 -> R.drawable.icon_achievement_level2
                3 -> R.drawable.icon_achievement_level3
                4 -> R.drawable.icon_achievement_level4
                5 -> R.drawable.icon_achievement_level5
                6 -> R.drawable.icon_achievement_level6
                7 -> R.drawable.icon_achievement_level7
                8 -> R.drawable.icon_achievement_level8
                9 -> R.drawable.icon_achievement_level9
                10 -> R.drawable.icon_achievement_level10
                11 -> R.drawable.icon_achievement_level11
                12 -> R.drawable.icon_achievement_level12
                13 -> R.drawable.icon_achievement_level13
                14 -> R.drawable.icon_achievement_level14
                15 -> R.drawable.icon_achievement_level15
                16 -> R.drawable.icon_achievement_level16
                17 -> R.drawable.icon_achievement_level17
                18 -> R.drawable.icon_achievement_level18
                19 -> R.drawable.icon_achievement_level19
                20 -> R.drawable.icon_achievement_level20
                21 -> R.drawable.icon_achievement_level21
                22 -> R.drawable.icon_achievement_level22
                else -> R.drawable.icon_achievement_level23
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: AchievementWayBean) {
        // The binding is looked up on every convert call. Every access below goes through ?., so a
        // null binding leaves the row untouched.
        val itemBinding = DataBindingUtil.bind<ItemAchievementWayBinding>(holder.itemView)
        //是否显示头部的线
        if (holder.layoutPosition==0){
            itemBinding?.viewTop?.visibility = View.INVISIBLE
        }else{
            itemBinding?.viewTop?.visibility = View.VISIBLE
        }
        //是否显示底部的线
        if (holder.layoutPosition==data.size-1){
            itemBinding?.viewBottom?.visibility = View.INVISIBLE
        }else{
            itemBinding?.viewBottom?.visibility = View.VISIBLE
        }
        //具体的数据填充
        val level = item.level
        val viewLevel = getLevelIcon(level)
        itemBinding?.viewLevel?.setBackgroundResource(viewLevel)
        itemBinding?.tvTitle?.text = item.taskName
        itemBinding?.tvContent?.text = item.name
        itemBinding?.tvSum?.text = "+${item.achievement}"+"成就值"
    }
}
