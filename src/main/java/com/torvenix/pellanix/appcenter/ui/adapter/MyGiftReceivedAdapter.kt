/*
 * Binds the received-gifts list, where each row is an app with a nested CollectionRecordsAdapter
 * of the user's gift bags. The copy buttons in those nested rows report back to this adapter.
 * Copying puts the bag's cdk on the system clipboard as plain text and shows a toast. Each item's
 * isShowExpand drives both the nested adapter's toggleEditMode and the text of the toggle label.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.gift.CollectionRecordsInfo
import com.torvenix.pellanix.appcenter.data.bean.gift.UserGiftBagInfo

/**
 * 已领取
 */
class MyGiftReceivedAdapter(data: MutableList<CollectionRecordsInfo>?) :
    BaseQuickAdapter<CollectionRecordsInfo, BaseViewHolder>(R.layout.item_my_gift_received, data), LoadMoreModule, OnItemChildClickListener{
    override fun convert(holder: BaseViewHolder, item: CollectionRecordsInfo) {
        with(holder) {
            setText(R.id.tv_app_name, item.appInfo?.name)
            ImageLoader.loadUrlRound(context,item.appInfo?.icon, getViewOrNull(R.id.iv_app_icon), 8)
            // 初始化内部RecyclerView
            getViewOrNull<RecyclerView>(R.id.recycle_view)?.apply {
                layoutManager = LinearLayoutManager(context)
                // toMutableList hands the nested adapter its own list built from userGiftBags; a
                // null list stays null.
                adapter = CollectionRecordsAdapter(item.userGiftBags?.toMutableList()).apply {
                    addChildClickViewIds(R.id.tv_gift_copy)
                    setOnItemChildClickListener(this@MyGiftReceivedAdapter)

                    if (item.isShowExpand) {
                        toggleEditMode(true)
                    } else {
                        toggleEditMode(false)
                    }
                }
            }

            // The label starts hidden on each bind and is shown when any gift bag has drawback
            // set. return@forEach only ends the current lambda call, so the loop still visits the
            // rest, which leaves the result unchanged.
            setGone(R.id.tv_view_all_gift, true)
            item.userGiftBags?.forEach {
                if (it.drawback) {
                    setVisible(R.id.tv_view_all_gift, true)
                    return@forEach
                }
            }
            // Expanded rows get the collapse text and collapsed rows get the seven-days-ago text,
            // even while the label is hidden.
            if (item.isShowExpand) {
                setText(R.id.tv_view_all_gift, context.getString(R.string.click_to_stow))
            } else {
                setText(R.id.tv_view_all_gift, context.getString(R.string.seven_days_ago_gift))
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // adapter is the nested CollectionRecordsAdapter that was clicked, so position indexes
        // that row's gift bags.
        val item = adapter.data[position] as UserGiftBagInfo
        when(view.id){
            R.id.tv_gift_copy -> {
                //获取剪贴板管理器：
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 创建普通字符型ClipData
                val clip = ClipData.newPlainText("text", item.cdk)
                // 将ClipData内容放到系统剪贴板里。
                clipboard.setPrimaryClip(clip)
                ToastUtils.showToast(context,"复制成功~")
            }
        }
    }
}
