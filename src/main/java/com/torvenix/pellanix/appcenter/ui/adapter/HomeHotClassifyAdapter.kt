/*
 * Binds each hot category row by showing the item's icon in iv_image through ImageLoader2. No
 * other field of the item is used.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.widget.ImageView
import app.util.ImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity

class HomeHotClassifyAdapter(data: MutableList<BmHomeAppInfoEntity>?
) : BaseQuickAdapter<BmHomeAppInfoEntity, BaseViewHolder>(R.layout.item_home_hot_classify,data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BmHomeAppInfoEntity) {
        ImageLoader2.displayImage(context, item.icon,holder.getViewOrNull<ImageView>(R.id.iv_image))

    }
}
