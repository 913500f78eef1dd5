/*
 * Binds one participant row on the treasure detail screen: avatar, nickname, join time and the
 * number of codes bought.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.Html
import android.widget.ImageView

import app.util.ImageLoader2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.TreasureDetailBean
import com.torvenix.pellanix.accounttransaction.R

class TreasureUserRecordAdapter : BaseQuickAdapter<TreasureDetailBean.UserTreasureRecordListDTO, BaseViewHolder>(R.layout.treasure_user_record_item) {

    override fun convert(holder: BaseViewHolder, item: TreasureDetailBean.UserTreasureRecordListDTO) {
        ImageLoader2.loadAvatarImage(context, item.avatar, holder.getView<ImageView>(R.id.user_avatar))
        holder.setText(R.id.tv_nickname, item.nickname)
        val str = context.getString(R.string.str_already_purchased_treasure_code_num, item.codeNum)
        // The formatted string is parsed as HTML, so markup in the string resource around the
        // inserted count renders as styled text.
        holder.setText(R.id.tv_buy_treasure_num, Html.fromHtml(str))
        holder.setText(R.id.tv_buy_time, item.joinTime)
    }
}
