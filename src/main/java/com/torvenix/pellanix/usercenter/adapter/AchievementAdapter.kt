/*
 * Binds a row of VIP level icons whose data items are numbers. Each row's icon depends on whether
 * its position equals selectedLevel, currentLevel, both or neither. updateLevelState stores both
 * values and redraws every row. The lock icon marks positions above currentLevel.
 */
package com.torvenix.pellanix.usercenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R

class AchievementAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.adapter_achievement) {

    /**
     * Each of the three icon arrays holds nine drawables and is indexed by row position, so
     * positions must lie between 0 and 8.
     */
    val colorVipIcons = intArrayOf(
        R.drawable.new_vip_0,
        R.drawable.new_vip_1,
        R.drawable.new_vip_2,
        R.drawable.new_vip_3,
        R.drawable.new_vip_4,
        R.drawable.new_vip_5,
        R.drawable.new_vip_6,
        R.drawable.new_vip_7,
        R.drawable.new_vip_8
    )

    val bigGrayVipIcons = intArrayOf(
        R.drawable.new_vip_0,
        R.drawable.new_big_vip_gray_1, R.drawable.new_big_vip_gray_2, R.drawable.new_big_vip_gray_3,
        R.drawable.new_big_vip_gray_4, R.drawable.new_big_vip_gray_5, R.drawable.new_big_vip_gray_6,
        R.drawable.new_big_vip_gray_7, R.drawable.new_big_vip_gray_8
    )

    val smallVipIcons = intArrayOf(
        R.drawable.new_vip_gray_0,
        R.drawable.new_small_vip_1, R.drawable.new_small_vip_2, R.drawable.new_small_vip_3,
        R.drawable.new_small_vip_4, R.drawable.new_small_vip_5, R.drawable.new_small_vip_6,
        R.drawable.new_small_vip_7, R.drawable.new_small_vip_8
    )

    var selectedLevel = 0
    var currentLevel = 0

    /**
     * nevLevel is the index of level in data, found through getItemPosition, not the level value
     * itself. The lookups and comparisons below therefore use list order.
     */
    fun bindVipLevel(holder: BaseViewHolder, level: Int) {
        var nevLevel = getItemPosition(level)
        if (selectedLevel == nevLevel) {
            if (nevLevel == currentLevel) {
                holder.setImageResource(R.id.vip_level_iv, colorVipIcons[nevLevel])
                holder.setGone(R.id.view_bottom, true)
            } else {
                holder.setImageResource(R.id.vip_level_iv, bigGrayVipIcons[nevLevel])
                // The bottom view is shown only for the selected row that is not the current level
                // and hidden on every other row.
                holder.setVisible(R.id.view_bottom, true)
            }
        } else {
            if (nevLevel == currentLevel) {
                holder.setImageResource(R.id.vip_level_iv, smallVipIcons[nevLevel])
                holder.setGone(R.id.view_bottom, true)
            } else {
                holder.setImageResource(R.id.vip_level_iv, level)
                holder.setGone(R.id.view_bottom, true)
            }
        }
        // Positions at or below currentLevel hide the lock. For example, with currentLevel 3,
        // position 3 is unlocked and position 5 shows the lock.
        if (currentLevel >= nevLevel) {
            holder.setVisible(R.id.iv_privilege_lock, false)
        } else {
            holder.setVisible(R.id.iv_privilege_lock, true)
        }
    }


    override fun convert(holder: BaseViewHolder, item: Any) {
        bindVipLevel(holder, (item as Number).toInt())
    }


    /**
     * @param currentLevel 当前等级
     * @param selectedLevel 是否点中当前item
     */
    fun updateLevelState(currentLevel: Int, selectedLevel: Int) {
        this.currentLevel = currentLevel
        this.selectedLevel = selectedLevel
        // A full refresh is used because a change of either level can alter the icon of both the
        // old and the new row and the lock on several rows.
        notifyDataSetChanged()
    }
}
