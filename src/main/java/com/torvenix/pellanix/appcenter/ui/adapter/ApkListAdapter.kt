/*
 * Binds each ApkListBean to an item_app_list row that shows its icon, name, size in megabytes and
 * version, and adds the list library's load-more support.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean

import java.math.BigDecimal


class ApkListAdapter(data: MutableList<ApkListBean>?): BaseQuickAdapter<ApkListBean, BaseViewHolder>(R.layout.item_app_list, data) ,LoadMoreModule{
    override fun convert(
        holder: BaseViewHolder,
        item: ApkListBean
    ) {

        holder.getView<ImageView>(R.id.app_icon).setImageDrawable(item.icon)
        holder.setText(R.id.app_name,item.name)
        // The byte count is converted by toMegabytes and suffixed with "M", so 1,600,000 bytes
        // shows as "1.5M".
        holder.setText(R.id.app_size,toMegabytes(item.appSize).toString()+"M")
        holder.setText(R.id.app_version,"版本${item.appVersion}")
    }
    private fun toMegabytes(bytes: Long): BigDecimal {
        // Divides by 1,048,576 and truncates to one decimal, never rounding up: 1.5259 becomes
        // 1.5.
        return BigDecimal(bytes.toDouble() / (1024.0 * 1024.0)).setScale(1, BigDecimal.ROUND_DOWN)
    }
}
