/*
 * Binds the "can receive" gift list, where each row is one app with its icon, its name and a
 * nested RecyclerView of that app's gift bags. This outer adapter is the child-click listener for
 * every nested AvailableGiftAdapter. A tap on a receive button therefore lands here and opens the
 * gift details screen with the app id and the gift bag id. Each item's isShowExpand holds the
 * expansion state and is pushed into the nested adapter and the toggle label on every bind.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.RouterNavigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.gift.AppGiftBagEntity
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity

/**
 * 我的礼包-可以领取
 */
class MyGiftCanReceiveAdapter(data: MutableList<AppGiftBagEntity>?) :
    BaseQuickAdapter<AppGiftBagEntity, BaseViewHolder>(R.layout.item_my_gift_can_receive, data),
    LoadMoreModule, OnItemChildClickListener {

    override fun convert(holder: BaseViewHolder, item: AppGiftBagEntity) {
        with(holder) {
            setText(R.id.tv_app_name, item.appInfo?.name)
            ImageLoader.loadUrlRound(context,item.appInfo?.icon, getViewOrNull(R.id.iv_app_icon), 8)
            // 初始化内部RecyclerView
            getViewOrNull<RecyclerView>(R.id.recycle_view)?.apply {
                layoutManager = LinearLayoutManager(context)
                // A fresh nested adapter is created on every bind, so the expanded state has to be
                // reapplied from the item each time.
                adapter = AvailableGiftAdapter(item.giftBagList as MutableList<GiftBagEntity>?).apply {
                    addChildClickViewIds(R.id.item_btn_gift_receive)
                    setOnItemChildClickListener(this@MyGiftCanReceiveAdapter)

                    if (item.isShowExpand) {
                        refreshExpanded(true)
                    } else {
                        refreshExpanded(false)
                    }
                }
            }
            // The toggle label appears only for more than 2 bags, with a null list counting as 0;
            // for example, 3 bags show it and 2 hide it.
            if (item.giftBagList?.size ?: 0 > 2) {
                setVisible(R.id.tv_view_all_gift, true)
            } else {
                setGone(R.id.tv_view_all_gift, true)
            }

            if (item.isShowExpand) {
                setText(R.id.tv_view_all_gift, context.getString(R.string.click_to_stow))
            } else {
                setText(R.id.tv_view_all_gift, context.getString(R.string.view_all_gift, item.giftBagList?.size))
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when(view.id){
            R.id.item_btn_gift_receive -> {
                // adapter is the nested adapter that was clicked, so position indexes that row's
                // gift bags, not the outer app rows.
                val item = adapter.data[position] as GiftBagEntity
                val bundle = Bundle().apply {
                    putString("appId",item.appId.toString())
                    putString("giftBagId", item.id.toString())
                }
                RouterNavigator.navigateWithBundle(bundle, "/appCenter/GiftDetailsActivity")
            }
        }
    }
}
