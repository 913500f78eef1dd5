/*
 * Shows a paged column of apps, each built from a shared app-info item view. Each row adds an
 * optional welfare keyword and introduction, both drawn from the item's appBtExtend. Rows are
 * recycled, so every branch sets the visibility of all three extra views. A debounced click
 * listener opens the app's jump URL with its id attached.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.util.JumpRouter
import app.config.view.callback.DebouncedClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.view.modappinfo.BmAppInfoItemView
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity

class ZeroYuanColumnAdapter( data: MutableList<AppInfoEntity>?)
    : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_zero_yuan_column, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        val ivAppInfo = holder.getView<BmAppInfoItemView>(R.id.item_app_info)
        data.indexOf(item)

        ivAppInfo.bind(item)
        // Without appBtExtend, all three extras are hidden. With it, the introduction is shown
        // even if its text is null, while the keyword views depend on the keyword being non-empty.
        if (item.appBtExtend != null) {
            if (!TextUtils.isEmpty(
                    item.appBtExtend?.couponWelfareKeyword)
            ) {
                holder.setVisible(R.id.tv_zeroyuan_column_welfare, true)
                holder.setVisible(R.id.iv_ic_zeroyuan_column_welfare, true)
                holder.setText(
                    R.id.tv_zeroyuan_column_welfare,
                    item.appBtExtend?.couponWelfareKeyword
                )
            } else {
                holder.setVisible(R.id.tv_zeroyuan_column_welfare, false)
                holder.setVisible(R.id.iv_ic_zeroyuan_column_welfare, false)
            }
            holder.setText(R.id.tv_zeroyuan_column_intro, item.appBtExtend?.welfareIntroduction ?: null)
            holder.setVisible(R.id.tv_zeroyuan_column_intro, true)
        } else {
            holder.setVisible(R.id.tv_zeroyuan_column_welfare, false)
            holder.setVisible(R.id.iv_ic_zeroyuan_column_welfare, false)
            holder.setVisible(R.id.tv_zeroyuan_column_intro, false)
        }
        // A new listener is built on each bind, so it holds the item the row currently shows.
        holder.itemView.setOnClickListener(ColumnClickListener(item, this))

    }

    class ColumnClickListener internal constructor(private val entity: AppInfoEntity, private val adapter: ZeroYuanColumnAdapter) :
        DebouncedClickListener() {
        /**
         * Does nothing when the entity has no app. Otherwise it passes the app's id as an "appId"
         * string extra to JumpRouter, along with the app's jumpUrl.
         */
        override fun onNoDoubleClick(v: View) {
            if (entity.app != null) {
                val bundle = Bundle()
                bundle.putString("appId", entity.app?.id.toString())
                JumpRouter.openJumpUrl(adapter.context, entity.app?.jumpUrl, bundle)
            }
        }
    }
}
