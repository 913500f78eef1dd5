/*
 * Binds popup menu rows, with each MenuItem supplying the label, its text colour and the icon
 * resource; the three setters are chained because each returns the holder.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.MenuItem
import com.torvenix.pellanix.accounttransaction.R

class MenuItemAdapter : BaseQuickAdapter<MenuItem, BaseViewHolder>(R.layout.recycle_item_menu_pop_img_text) {
    override fun convert(holder: BaseViewHolder, bean: MenuItem) {
        holder.setText(R.id.tv_pop_text, bean.name)
            .setTextColor(R.id.tv_pop_text, bean.textColor)
            .setImageResource(R.id.iv_pop_icon, bean.imgId)
    }
}
