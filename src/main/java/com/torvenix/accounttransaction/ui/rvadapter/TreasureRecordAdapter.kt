/*
 * Binds a user's treasure-draw records: thumbnail, draw time, trade title, goods number, game name
 * and number of codes bought. Each row also gets a status badge whose background, colour and label
 * follow the record's treasureStatus and status.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView

import app.util.ImageLoader2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.TreasureRecordBean
import com.torvenix.pellanix.accounttransaction.R

import app.common.util.DensityUtil2

class TreasureRecordAdapter : BaseQuickAdapter<TreasureRecordBean, BaseViewHolder>(R.layout.recycle_item_treasure_record), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: TreasureRecordBean) {
        ImageLoader2.loadImage(context, item.thumbnail, holder.getView(R.id.thumbImg))
        // Both intro views are hidden first because holders are reused; only the branch below that
        // matches treasureStatus shows one again.
        holder.setGone(R.id.take_treasure_close_intro, true)
        holder.setGone(R.id.take_treasure_winner_intro, true)
        holder.setTextColorRes(R.id.tv_game, R.color.color_C4C4C4)
        holder.setText(R.id.tv_game, item.drawTime)
        // Caps the draw-time text at 200 dp, converted to pixels for the current screen density.
        holder.getView<TextView>(R.id.tv_game).maxWidth = DensityUtil2.dp2px(context, 200f)
        holder.setText(R.id.tv_tradeTitle, item.tradeTitle)
        holder.setText(R.id.tv_goods_number, context.getString(R.string.str_good_number, item.goodsNo))
        holder.setText(R.id.tv_game_name, "" + item.gameName)
        holder.setText(R.id.tv_join_status, context.getString(R.string.str_treasure_code_num, item.buyTreasureNumber))

        // treasureStatus 1 shows the winner intro with the lucky code, and status 1 or 2 then
        // picks the won (green) or not-won (grey) badge.
        if (item.treasureStatus == 1) {
            holder.setGone(R.id.take_treasure_winner_intro, false)
            val tvLuck: TextView = holder.getView(R.id.tv_luck_number)
            tvLuck.gravity = Gravity.START
            tvLuck.text = context.getString(R.string.str_luck_number_suffix, item.luckyCode)
            if (item.status == 1) {
                holder.setBackgroundResource(R.id.tv_treasure_status, R.drawable.bm_shape_bg_stroke_42c69e_r2)
                holder.setTextColorRes(R.id.tv_treasure_status, R.color.color_22A658)
                holder.setText(R.id.tv_treasure_status, "已中奖")
            } else if (item.status == 2) {
                holder.setBackgroundResource(R.id.tv_treasure_status, R.drawable.bm_shape_bg_stroke_c4c4c4_r2)
                holder.setTextColorRes(R.id.tv_treasure_status, R.color.color_909090)
                holder.setText(R.id.tv_treasure_status, "未中奖")
            }
        } else if (item.treasureStatus == 2) {
            // treasureStatus 2 shows the close intro. It holds the remark inside a reason string,
            // or a fixed refund message when remark is null or empty, and the badge turns red with
            // the closed label.
            holder.setGone(R.id.take_treasure_winner_intro, true)
            holder.setGone(R.id.take_treasure_close_intro, false)
            if (TextUtils.isEmpty(item.remark)) {
                holder.setText(R.id.take_treasure_close_intro, "关闭原因：购买夺宝码消耗的八门豆已退回！")
            } else {
                holder.setText(R.id.take_treasure_close_intro, context.getString(R.string.str_treasure_close_reason, item.remark))
            }
            holder.setBackgroundResource(R.id.tv_treasure_status, R.drawable.bm_shape_bg_stroke_e56a76_r2)
            holder.setTextColorRes(R.id.tv_treasure_status, R.color.color_FF3B30)
            holder.setText(R.id.tv_treasure_status, "已关闭")
        } else {
            // Any other treasureStatus, 0 included, shows the blue in-progress badge.
            holder.setBackgroundResource(R.id.tv_treasure_status, R.drawable.bm_shape_bg_stroke_0089ff_r2)
            holder.setTextColorRes(R.id.tv_treasure_status, R.color.main_color)
            holder.setText(R.id.tv_treasure_status, "进行中")
        }
    }
}
