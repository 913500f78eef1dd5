/*
 * Binds rows of the audit list: shared fields come straight from InAuditBean, then auditStatus
 * picks the status label's colours and which action views show. Because holders are recycled,
 * every view that a status branch can change is first put back to a default state, and only then
 * does the branch apply its changes. Status 3 adds the re-edit button, the cancel view and the
 * audit reason; 4 and 5 replace the label with the closed text and hide the button row and
 * divider.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.ImageLoader2
import app.util.PriceFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.pellanix.accounttransaction.R

class InAuditAdapter : BaseQuickAdapter<InAuditBean, BaseViewHolder>(R.layout.recycle_item_in_sale),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: InAuditBean) {
        val tv_order_status = holder.getViewOrNull<TextView>(R.id.tv_order_status)
        val tv_re_edit = holder.getViewOrNull<TextView>(R.id.tv_re_edit)
        val tv_official_introduction = holder.getViewOrNull<TextView>(R.id.tv_official_introduction)
        // The server-supplied name is the label for statuses 0 to 3; branch 4,5 overwrites it.
        tv_order_status?.text = item.auditStatusName

        holder.setText(R.id.showtime, item.createTime)
        holder.setText(R.id.tv_introduction, item.tradeTitle)
        holder.setText(R.id.tv_game_name, item.gameName)
        holder.setText(R.id.price_number, PriceFormatter.formatPrice(item.price))

        val imageLoader = ImageLoader2
        imageLoader.loadRoundedThumbnail(
            context,
            item.thumbnail,
            holder.getViewOrNull<View>(R.id.transaction_img) as ImageView,
            5,
            R.drawable.customer_agent
        )

        // Defaults for every bind are: button row and divider shown, reason hidden, and the
        // close-bargaining and cancel views gone. Branches 3 and 4,5 then override some of these.
        holder.getViewOrNull<View>(R.id.linear_btnState)?.visibility = View.VISIBLE
        holder.getViewOrNull<View>(R.id.line)?.visibility = View.VISIBLE
        tv_official_introduction?.visibility = View.GONE

        holder.setGone(R.id.tv_close_bargaining, true)
        holder.setGone(R.id.view_close_bargaining, true)
        holder.setGone(R.id.view_cancel_transaction, true)

        // A status outside 0 to 5 matches no branch, so the label's colour, background and re-edit
        // visibility stay as the previous bind on this holder left them.
        when(item.auditStatus){
            0 -> {
                tv_order_status?.setTextColor(ContextCompat.getColor(context,R.color.color_AB47BC))
                tv_order_status?.setBackground(imageLoader
                    .createRoundedBackground(
                        context,
                        ContextCompat.getColor(context, R.color.color_33AB47BC)
                    )
                )
                // Statuses 0, 1 and 2 differ only in colour, and none of them offers re-edit.
                tv_re_edit?.visibility = View.GONE
            }
            1 ->{
                tv_order_status?.setTextColor(ContextCompat.getColor(context,R.color.color_FF9800))
                tv_order_status?.setBackground(imageLoader
                    .createRoundedBackground(
                        context,
                        ContextCompat.getColor(context, R.color.color_33FF9800)
                    )
                )
                tv_re_edit?.visibility = View.GONE
            }
            2 ->{
                tv_order_status?.setTextColor(ContextCompat.getColor(context,R.color.color_22A658))
                tv_order_status?.setBackground(imageLoader
                    .createRoundedBackground(
                        context,
                        ContextCompat.getColor(context, R.color.color_3322A658)
                    )
                )
                tv_re_edit?.visibility = View.GONE
            }
            3 ->{ // 审核不通过
                tv_order_status?.setTextColor(ContextCompat.getColor(context,R.color.color_E63946))
                tv_order_status?.setBackground(imageLoader
                    .createRoundedBackground(
                        context,
                        ContextCompat.getColor(context, R.color.color_33E63946)
                    )
                )
                // Rejected listings show the re-edit action, the cancel-transaction view and the
                // reason from auditReason, all of which the defaults above hid.
                tv_re_edit?.text = context.resources.getString(R.string.re_edit)
                tv_re_edit?.visibility = View.VISIBLE
                holder.setVisible(R.id.view_cancel_transaction,true)
                tv_official_introduction?.text = item.auditReason
                tv_official_introduction?.visibility = View.VISIBLE
            }
            4,5 ->{ // 已关闭
                // Both 4 and 5 show the same closed label and grey colours, ignoring
                // auditStatusName.
                tv_order_status?.text = context.getString(R.string.closed)
                tv_order_status?.setTextColor(ContextCompat.getColor(context,R.color.color_909090))
                tv_order_status?.setBackground(imageLoader
                    .createRoundedBackground(
                        context,
                        ContextCompat.getColor(context, R.color.color_33909090)
                    )
                )
               // Hiding the action row and its divider leaves closed items without buttons; the
               // next bind makes them visible again.
               holder.getViewOrNull<View>(R.id.linear_btnState)?.visibility = View.GONE
               holder.getViewOrNull<View>(R.id.line)?.visibility = View.GONE
            }
        }
    }
}
