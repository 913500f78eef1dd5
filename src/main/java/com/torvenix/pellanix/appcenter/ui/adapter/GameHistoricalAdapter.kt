/*
 * Binds past game activity rows through data binding, then sets a state label and red dot from how
 * the reward is gained. The binding is created once per view holder in onItemViewHolderCreated and
 * fetched again in convert. Without that step, getBinding returns null and only the label and dot
 * logic would run.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ItemGameHistoricalBinding
import com.torvenix.pellanix.basecommons.bean.GameActivityEntity

class GameHistoricalAdapter(data: MutableList<GameActivityEntity>?) : BaseQuickAdapter<GameActivityEntity, BaseViewHolder>(R.layout.item_game_historical, data) {
    override fun convert(holder: BaseViewHolder, item: GameActivityEntity) {
        DataBindingUtil.getBinding<ItemGameHistoricalBinding>(holder.itemView)?.let {
            it.gameActivity = item
            it.executePendingBindings()
        }
        // The red dot is hidden first because rows are recycled. Only gainWay 1 with
        // applicationState 1 shows it again.
        holder.setGone(R.id.view_red_dot, true)
        // The label may be missing from the layout. In that case the null-safe calls below do
        // nothing.
        val mTvActiveState = holder.getViewOrNull<TextView>(R.id.tv_active_state)
        // gainWay 1 only changes the label when applicationState is 1 or 0. For any other state,
        // or a gainWay outside 1 to 3, neither the text nor the background is set here.
        when(item.gainWay){
            1 -> {
                if (item.applicationState == 1) {
                    holder.setGone(R.id.view_red_dot, false)
                    mTvActiveState?.text = context.getString(R.string.receive_gift_kefu)
                    mTvActiveState?.background = ContextCompat.getDrawable(context, R.drawable.can_apply_bg)
                }
                else if (item.applicationState == 0) {
                    mTvActiveState?.text = context.getString(R.string.receive_gift_kefu)
                    mTvActiveState?.background = ContextCompat.getDrawable(context, R.drawable.no_can_apply_bg)
                }
            }
            2 -> {
                mTvActiveState?.text = context.getString(R.string.automatic_distribution)
                mTvActiveState?.background = ContextCompat.getDrawable(context, R.drawable.no_can_apply_bg)
            }
            3 -> {
                mTvActiveState?.text = context.getString(R.string.contact_customer_service)
                mTvActiveState?.background = ContextCompat.getDrawable(context, R.drawable.contact_customer_service_bg)
            }
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // This attaches a binding to the item view once, when the holder is created, so convert
        // only has to look it up.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }
}
