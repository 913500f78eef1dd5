/*
 * Binds each app entry as an app info row with an optional tag icon from the entry's icon URL.
 * Tapping anywhere on the row opens the app's jump URL with its id in a bundle.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.view.modappinfo.BmAppInfoItemView
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import app.config.view.callback.DebouncedClickListener
import app.util.ImageLoader2
import app.util.JumpRouter

class OneYuanTagAdapter(data: MutableList<AppInfoEntity>?) : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_one_yuan_tag, data),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {

        holder.getView<BmAppInfoItemView>(R.id.item_app_info).apply {
            val position = data.indexOf(item)
            bind(item)
        }

        // The icon is made visible again on each bind because a reused holder may have hidden it
        // for an earlier item with no icon.
        holder.setVisible(R.id.iv_ic_one_yuan_tag, true)

        if (!TextUtils.isEmpty(item.icon)) {
            ImageLoader2.loadImage(context, item.icon, holder.getView(R.id.iv_ic_one_yuan_tag))
        } else {
            holder.setVisible(R.id.iv_ic_one_yuan_tag,false)
        }

        // The listener is on the whole item view, and entries without an app ignore the tap.
        holder.itemView.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (item.app != null) {
                    val bundle = Bundle()

                    bundle.putString("appId", item.app?.id.toString())
                    JumpRouter.openJumpUrl(context, item.app?.jumpUrl, bundle)
                }
            }
        })


    }

}
